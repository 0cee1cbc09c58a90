// Stand-in for Ice and Fire's dragon renderers: a plain MobRenderer per dragon type over a one-part
// model, registered on Ice and Fire's mod bus on a client.
package com.github.alexthe666.iceandfire.client;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers one shared single-cube layer definition and gives each of the three dragon entity
 * types a MobRenderer over it with its own texture. The model's animation hook is empty, so the
 * body never moves, unlike Ice and Fire's animated dragons.
 */
@Mod.EventBusSubscriber(modid = "iceandfire", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DragonRenderers {
    private static final ModelLayerLocation DRAGON = new ModelLayerLocation(new ResourceLocation("iceandfire", "dragon"), "main");

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(DRAGON, () -> {
            MeshDefinition mesh = new MeshDefinition();
            mesh.m_171576_().m_171599_("body", CubeListBuilder.m_171558_()
                    .m_171488_(-8, -8, -16, 16, 16, 32, CubeDeformation.f_171458_), PartPose.m_171419_(0, 16, 0));
            return LayerDefinition.m_171565_(mesh, 128, 128);
        });
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(IafEntityRegistry.FIRE_DRAGON.get(), ctx -> new Renderer<>(ctx, "firedragon"));
        event.registerEntityRenderer(IafEntityRegistry.ICE_DRAGON.get(), ctx -> new Renderer<>(ctx, "icedragon"));
        event.registerEntityRenderer(IafEntityRegistry.LIGHTNING_DRAGON.get(), ctx -> new Renderer<>(ctx, "lightningdragon"));
    }

    /** A dragon kind's renderer, with that kind's texture. */
    public static class Renderer<T extends EntityDragonBase> extends MobRenderer<T, Model<T>> {
        private final ResourceLocation texture;

        Renderer(EntityRendererProvider.Context context, String kind) {
            super(context, new Model<>(context.m_174023_(DRAGON)), 0.8F);
            this.texture = new ResourceLocation("iceandfire", "textures/models/" + kind + ".png");
        }

        @Override
        public ResourceLocation m_5478_(T dragon) {
            return texture;
        }
    }

    /** One body part; Ice and Fire's own dragon animation is not rebuilt. */
    public static class Model<T extends EntityDragonBase> extends HierarchicalModel<T> {
        private final ModelPart root;

        Model(ModelPart root) {
            this.root = root;
        }

        @Override
        public ModelPart m_142109_() {
            return root;
        }

        @Override
        public void m_6973_(T dragon, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        }
    }
}
