/*
 * Exercises the client side through the shared Minecraft instance. Every entity type in the mod's
 * namespace must have a renderer and shipped textures, baked model layers must hold parts, boss
 * models must pose from the entity's state, and each dragon's rider layer must draw the paired
 * rider at the saddle. A recording buffer source stores, for every render type that has a texture,
 * the pose's translation at the moment a buffer is asked for, so tests can compare where textures
 * were drawn. A texture counts as shipped when it resolves as a classpath resource under /assets.
 */
package com.drarelio.draconicreign.client;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.DraconicReign;
import com.drarelio.draconicreign.TestWorld;
import com.drarelio.draconicreign.block.client.GrandAshwoodGateRenderer;
import com.drarelio.draconicreign.entity.animal.client.CinderhornModel;
import com.drarelio.draconicreign.entity.animal.client.GlacierfangModel;
import com.drarelio.draconicreign.entity.animal.client.VoltelopeModel;
import com.drarelio.draconicreign.entity.boss.PyroclastEntity;
import com.drarelio.draconicreign.entity.boss.TempestWyrmEntity;
import com.drarelio.draconicreign.entity.boss.client.CryovoraModel;
import com.drarelio.draconicreign.entity.boss.client.FrostSpiderlingModel;
import com.drarelio.draconicreign.entity.boss.client.PyroclastModel;
import com.drarelio.draconicreign.entity.boss.client.TempestWyrmModel;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.drarelio.draconicreign.entity.dragonfolk.client.DragonRiderModel;
import com.drarelio.draconicreign.entity.dragonfolk.client.DragonRiderRenderer;
import com.drarelio.draconicreign.entity.dragonfolk.client.LayerDragonfolkRider;
import com.drarelio.draconicreign.item.ElementalChainmailItem;
import com.drarelio.draconicreign.registry.ModBlockEntities;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** J45: the client start through ClientModEvents, the models, and the rider layer on the dragons. */
class ClientStartTest {
    /**
     * Each test instance gets its own world, and the dispatcher from the client renders entities
     * of that world.
     */
    private final TestWorld world = new TestWorld();
    private final EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
    private final PoseStack pose = new PoseStack();
    /** Where each texture was last drawn, in the pose's coordinates. */
    private final Map<ResourceLocation, Vector3f> drawn = new HashMap<>();
    /**
     * Records a texture only when the render type has one, and returns an empty anonymous
     * consumer, so only positions are kept. A later draw of the same texture overwrites the
     * earlier entry, which is why the map holds where each texture was last drawn.
     */
    private final MultiBufferSource buffer = type -> {
        if (type.texture() != null) drawn.put(type.texture(), pose.m_85850_().m_252922_().getTranslation(new Vector3f()));
        return new VertexConsumer() {};
    };

    /**
     * Builds /assets/<namespace>/<path> and asks the test class for that resource; null means the
     * file is not on the classpath.
     */
    private static boolean shipped(ResourceLocation texture) {
        return ClientStartTest.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
    }

    /**
     * Draws at the pose's current origin with zero offsets and the light value 0xF000F0, so
     * positions recorded by the buffer depend only on the pose and the renderer.
     */
    private void render(Entity entity) {
        dispatcher.m_114384_(entity, 0, 0, 0, 0, 1.0F, pose, buffer, 0xF000F0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ResourceLocation texture(Entity entity) {
        return ((EntityRenderer) dispatcher.m_114382_(entity)).m_5478_(entity);
    }

    @Test
    void everyTypeGetsItsRendererAndShippedTextures() {
        List<EntityType<?>> ours = ForgeRegistries.ENTITY_TYPES.getValues().stream()
                .filter(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).getNamespace().equals(DraconicReign.MODID)).toList();
        // Thirty types are expected, of which 26 return a texture in the mod's namespace; the rest
        // return none or another namespace's texture, and for those only a renderer is required.
        assertEquals(30, ours.size());
        int textured = 0;
        for (EntityType<?> type : ours) {
            assertNotNull(dispatcher.getRenderer(type), type.toString());
            ResourceLocation texture = texture(type.m_20615_(world.level));
            if (texture != null && texture.getNamespace().equals(DraconicReign.MODID)) {
                assertTrue(shipped(texture), texture.toString());
                textured++;
            }
        }
        assertEquals(26, textured);

        // The gate block entity is rendered directly, and its texture counts as drawn only if the
        // recording buffer saw it.
        BlockEntity gate = ModBlockEntities.GRAND_ASHWOOD_GATE.get().create(new BlockPos(0, 64, 0), ModBlocks.GRAND_ASHWOOD_GATE.get().m_49966_());
        var gateRenderer = Minecraft.m_91087_().getBlockEntityRenderDispatcher().getRenderer(gate);
        assertInstanceOf(GrandAshwoodGateRenderer.class, gateRenderer);
        gateRenderer.m_6922_(gate, 0.0F, pose, buffer, 0xF000F0, 0);
        ResourceLocation gateTexture = new ResourceLocation(DraconicReign.MODID, "textures/entity/grand_ashwood_gate.png");
        assertTrue(drawn.containsKey(gateTexture) && shipped(gateTexture));

        // Chainmail draws from its material's two armor layer textures.
        drawn.clear();
        // One guard wears each chainmail item in turn and is rendered after each, so the recorded
        // armor-layer textures build up across all items; 8 distinct ones are expected.
        var guard = ModEntityTypes.EMBERKIN_GUARD.get().m_20615_(world.level);
        for (var item : ForgeRegistries.ITEMS.getValues()) {
            if (item instanceof ElementalChainmailItem armor) {
                guard.m_8061_(armor.getEquipmentSlot(), new ItemStack(armor));
                render(guard);
            }
        }
        List<ResourceLocation> layers = drawn.keySet().stream().filter(t -> t.getPath().startsWith("textures/models/armor/")).toList();
        assertEquals(8, layers.size());
        assertTrue(layers.stream().allMatch(ClientStartTest::shipped), layers.toString());

        // Counts the blocks whose render layer is the one this RenderType method returns; 19 are
        // expected.
        assertEquals(19, ForgeRegistries.BLOCKS.getValues().stream()
                .filter(b -> ItemBlockRenderTypes.getRenderLayer(b) == RenderType.m_110463_()).count());
    }

    @Test
    void layersBakeAndModelsFollowTheEntity() {
        for (ModelLayerLocation layer : List.of(GrandAshwoodGateRenderer.LAYER_LOCATION, CinderhornModel.LAYER_LOCATION,
                GlacierfangModel.LAYER_LOCATION, VoltelopeModel.LAYER_LOCATION, PyroclastModel.LAYER_LOCATION,
                CryovoraModel.LAYER_LOCATION, FrostSpiderlingModel.LAYER_LOCATION, TempestWyrmModel.LAYER_LOCATION)) {
            // Each layer must bake to more than one part, so an empty or single-part model fails
            // with the layer's name.
            assertTrue(Minecraft.m_91087_().getEntityModels().bakeLayer(layer).m_171331_().count() > 1, layer.toString());
        }

        // A dormant Pyroclast lies curled (body 10 units lower, legs folded) until a hit wakes it.
        PyroclastEntity boss = ModEntityTypes.PYROCLAST.get().m_20615_(world.level);
        boss.m_6034_(8.5, TestWorld.FLOOR_Y + 1, 8.5);
        world.level.m_7967_(boss);
        // The model comes from the renderer, so after each render its parts hold the values that
        // render set, and these are what the checks below read.
        var model = (PyroclastModel) ((LivingEntityRenderer<?, ?>) dispatcher.getRenderer(boss.m_6095_())).m_7200_();
        var body = model.m_142109_().m_171324_("body");
        var leg = model.m_142109_().m_171324_("leg_fl");
        render(boss);
        assertEquals(15.0F, body.f_104201_, 1e-4);
        assertEquals(1.35F, leg.f_104203_, 1e-4);
        // The player's hit wakes the boss, and the next render sets the woken body and leg values.
        world.player.attack(boss);
        render(boss);
        assertEquals(5.0F, body.f_104201_, 1e-4);
        assertEquals(0.0F, leg.f_104203_, 1e-4);

        // A dormant Tempest wyrm coils level: its chained segments end at the head's height.
        TempestWyrmEntity wyrm = ModEntityTypes.TEMPEST_WYRM.get().m_20615_(world.level);
        // Each segment is a child of the one before it, so the four values add up along the chain
        // before they are compared with the head's.
        var wyrmRoot = ((TempestWyrmModel) ((LivingEntityRenderer<?, ?>) dispatcher.getRenderer(wyrm.m_6095_())).m_7200_()).m_142109_();
        render(wyrm);
        var seg1 = wyrmRoot.m_171324_("seg1");
        var seg2 = seg1.m_171324_("seg2");
        var seg3 = seg2.m_171324_("seg3");
        assertEquals(wyrmRoot.m_171324_("head").f_104201_,
                seg1.f_104201_ + seg2.f_104201_ + seg3.f_104201_ + seg3.m_171324_("tail").f_104201_, 1e-4);
    }

    @Test
    void dragonLayerDrawsItsPairedRiderAtTheSaddle() {
        // Each of the three dragon renderers must carry exactly one rider layer, so a rider is
        // drawn once per dragon.
        for (EntityType<? extends EntityDragonBase> type : List.of(IafEntityRegistry.FIRE_DRAGON.get(),
                IafEntityRegistry.ICE_DRAGON.get(), IafEntityRegistry.LIGHTNING_DRAGON.get())) {
            var layers = ((LivingEntityRenderer<?, ?>) dispatcher.getRenderer(type)).layers();
            assertEquals(1, layers.stream().filter(l -> l instanceof LayerDragonfolkRider).count());
        }

        DragonRiderEntity rider = ModEntityTypes.CINDER_RIDER.get().m_20615_(world.level);
        rider.m_6034_(4.5, TestWorld.FLOOR_Y + 1, 4.5);
        world.level.m_7967_(rider);
        // This call with the NATURAL spawn type gives the rider its paired dragon, which is read
        // right after.
        rider.m_6518_(world.level, world.level.m_6436_(rider.m_20183_()), MobSpawnType.NATURAL, null, null);
        EntityDragonBase dragon = rider.getPairedDragon();
        // Both fields are set to 30, the same angle passed to calculateSaddlePosition below, so
        // the layer and the expected saddle use one angle.
        dragon.f_20883_ = dragon.f_20884_ = 30.0F;
        ResourceLocation riderTexture = new ResourceLocation(DraconicReign.MODID, "textures/entity/dragonfolk/cinder_rider.png");
        var riderModel = (DragonRiderModel) ((LivingEntityRenderer<?, ?>) dispatcher.getRenderer(rider.m_6095_())).m_7200_();

        // Drawn on its own, a mounted rider is skipped.
        render(rider);
        assertFalse(drawn.containsKey(riderTexture));

        // The dragon's layer draws it at the saddle, in the mounted pose, and clears the flag.
        render(dragon);
        // The static flag must be false again once the dragon has been drawn; the earlier solo
        // render shows that a mounted rider is otherwise skipped.
        assertFalse(DragonRiderRenderer.isRenderingFromDragonLayer);
        assertEquals(-1.4137167F, riderModel.f_102813_.f_104203_, 1e-6);
        // The saddle offset from the dragon's position is compared with the rider's recorded
        // translation minus the dragon's, both in pose coordinates, within 1e-3.
        Vec3 saddle = DragonRiderEntity.calculateSaddlePosition(dragon, 30.0F).m_82546_(dragon.m_20182_());
        Vector3f offset = drawn.get(riderTexture).sub(drawn.get(texture(dragon)));
        assertEquals(saddle.f_82479_, offset.x, 1e-3);
        assertEquals(saddle.f_82480_, offset.y, 1e-3);
        assertEquals(saddle.f_82481_, offset.z, 1e-3);
    }
}
