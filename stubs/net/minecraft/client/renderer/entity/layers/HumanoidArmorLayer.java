// Stand-in for Minecraft's HumanoidArmorLayer: only what this mod calls.
package net.minecraft.client.renderer.entity.layers;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;

/**
 * Draws worn armor on a humanoid: leggings on the inner shell, the other pieces on the outer one,
 * each posed as the body and textured from its material's name.
 */
public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final List<EquipmentSlot> ARMOR_SLOTS = List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD);

    private final A innerModel;
    private final A outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            if (!(entity.m_6844_(slot).m_41720_() instanceof ArmorItem armor) || armor.getEquipmentSlot() != slot) continue;
            boolean inner = slot == EquipmentSlot.LEGS;
            A model = inner ? innerModel : outerModel;
            // Unlike the game, which also hides the model parts that do not belong to the slot,
            // the whole armor model is drawn here. It has no dye tint, enchantment glint or trim,
            // and the model manager passed in is ignored.
            getParentModel().copyPoseTo(model);
            model.m_7695_(poseStack, buffer.m_6299_(RenderType.armor(texture(armor, inner))), packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /** "ns:name" gives ns:textures/models/armor/name_layer_1.png (layer_2 for the inner shell). */
    private static ResourceLocation texture(ArmorItem armor, boolean inner) {
        ResourceLocation material = new ResourceLocation(armor.getMaterial().m_6082_());
        return new ResourceLocation(material.getNamespace(),
                "textures/models/armor/" + material.getPath() + "_layer_" + (inner ? 2 : 1) + ".png");
    }
}
