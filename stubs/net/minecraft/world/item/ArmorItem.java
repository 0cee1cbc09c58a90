// Stand-in for Minecraft's ArmorItem: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/** A piece of armor of a material, worn in the slot of its type. */
public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    public EquipmentSlot getEquipmentSlot() { return type.m_266308_(); }

    public ArmorMaterial getMaterial() { return material; }

    public int getDefense() { return material.m_7366_(type); }

    public float getToughness() { return material.m_6651_(); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot m_266308_() { return slot; }
    }
}
