/*
 * Holds two tests that load the mod through TestWorld and check what loading left behind. The
 * first counts the entries under the mod's namespace in each registry. It also checks that the
 * creative tab lists exactly the mod's items in registry order, that living entity types have
 * attributes and three animals have ground spawn rules, and that the breath packet can be sent
 * once a client connects. The second runs a city command as the operator and as a non-operator
 * guest and compares the replies.
 */
package com.drarelio.draconicreign;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.item.GrandAshwoodGateItem;
import com.drarelio.draconicreign.network.DraconicReignNetwork;
import com.drarelio.draconicreign.network.ShoulderDragonBreathPacket;
import com.drarelio.draconicreign.registry.ModCreativeTabs;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.registry.ModFeatures;
import com.drarelio.draconicreign.world.structure.ModStructures;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

/** J1 (the mod's start through the loader) and J2 (the command tree). */
class ModStartTest {
    /**
     * Narrows a whole registry to the entries whose key has the mod's namespace, keeping the
     * registry's iteration order, which the creative tab comparison depends on.
     */
    private static <V> List<V> ours(IForgeRegistry<V> registry) {
        return StreamSupport.stream(registry.spliterator(), false)
                .filter(v -> registry.getKey(v).getNamespace().equals(DraconicReign.MODID)).toList();
    }

    @Test
    void loadingRegistersEverythingAndRunsCommonSetup() {
        TestWorld world = new TestWorld();

        assertEquals(117, ours(ForgeRegistries.BLOCKS).size());
        List<Item> items = ours(ForgeRegistries.ITEMS);
        assertEquals(186, items.size());
        assertEquals(19, items.stream().filter(i -> i instanceof ForgeSpawnEggItem).count());
        assertEquals(1, items.stream().filter(i -> i instanceof GrandAshwoodGateItem).count());
        // These counts do not overlap: 116 plain block items, 1 gate item and 19 spawn eggs make
        // 136, so the remaining 50 of the 186 items are of other kinds.
        assertEquals(116, items.stream().filter(i -> i instanceof BlockItem && !(i instanceof GrandAshwoodGateItem)).count());
        // Every one of the 117 blocks must map to an item other than the empty stack's item; the
        // block's name is the failure message.
        for (var block : ours(ForgeRegistries.BLOCKS)) assertNotSame(ItemStack.f_41583_.m_41720_(), block.m_5456_(), block.toString());
        assertEquals(2, ours(ForgeRegistries.BLOCK_ENTITY_TYPES).size());
        assertEquals(30, ours(ForgeRegistries.ENTITY_TYPES).size());
        assertSame(ModStructures.DRAGON_CITY.get(), ForgeRegistry.forKey(Registries.f_256938_)
                .getValue(new ResourceLocation(DraconicReign.MODID, "dragon_city")));
        assertSame(ModStructures.CITY_PIECE.get(), ForgeRegistry.forKey(Registries.f_256786_)
                .getValue(new ResourceLocation(DraconicReign.MODID, "city_piece")));
        // The feature register must hold no entries at all.
        assertTrue(ModFeatures.FEATURES.getEntries().isEmpty());
        List<Item> tabItems = ModCreativeTabs.DRACONIC_REIGN_TAB.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList();
        // List equality checks both membership and order, so the tab must show each mod item
        // exactly once, in registry order.
        assertEquals(items, tabItems);

        // Attributes for every living type (25 of the 30), and spawn placements for the animals.
        int living = 0;
        for (EntityType<?> type : ours(ForgeRegistries.ENTITY_TYPES)) {
            // Whether a type is living is found by creating one instance of it in the test level.
            if (type.m_20615_(world.level) instanceof LivingEntity) {
                living++;
                assertTrue(DefaultAttributes.hasSupplier(type), type.toString());
            }
        }
        // 30 types minus 25 living ones leaves 5 non-living types, which need no attributes.
        assertEquals(25, living);
        for (EntityType<?> animal : List.of(ModEntityTypes.CINDERHORN.get(), ModEntityTypes.GLACIERFANG.get(), ModEntityTypes.VOLTELOPE.get())) {
            assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.getPlacementType(animal));
            assertEquals(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnPlacements.getHeightmapType(animal));
        }

        // Common setup registered the breath packet on draconicreign:main.
        NetworkRegistry.connectClient(world.player);
        // A send that does not throw is taken as proof that the packet type is registered on the
        // channel.
        assertDoesNotThrow(() -> DraconicReignNetwork.CHANNEL.sendToServer(new ShoulderDragonBreathPacket(false)));
    }

    @Test
    void commandTreeNeedsPermissionLevelTwo() {
        TestWorld world = new TestWorld();
        // The operator gets the not-found reply for an unknown city name, with the trailing
        // newline that TestWorld.command adds.
        assertEquals("City not found: nowhere\n", world.command("draconicreign city alarm nowhere"));
        world.server.addPlayer(new net.minecraft.server.level.ServerPlayer(world.level, "Guest"), false);
        // The guest is taken as the second player, added after the operator that TestWorld
        // created.
        var guest = world.server.getPlayers().get(1);
        int before = guest.messages.size();
        // The refused command returns 0. The guest must also get no not-found reply, which shows
        // the command stopped at the permission check before any city lookup.
        assertEquals(0, world.server.runCommand(world.server.createCommandSource(guest), "draconicreign city alarm nowhere"));
        assertFalse(guest.messages.stream().skip(before).anyMatch(m -> m.getString().startsWith("City not found")));
    }
}
