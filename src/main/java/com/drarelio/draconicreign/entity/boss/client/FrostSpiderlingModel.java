/*
 * Builds and animates an eight-legged spider. createBodyLayer defines a head, a body and eight
 * legs directly under the root on a 64×32 texture, and the constructor fetches those parts back by
 * name. Each frame, m_6973_ turns the head and swings the legs, and m_7695_ draws everything
 * through the root.
 */
package com.drarelio.draconicreign.entity.boss.client;

import com.drarelio.draconicreign.entity.boss.FrostSpiderlingEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Programmatic spider model. 8 symmetric straight legs poke out to the sides.
 */
public class FrostSpiderlingModel extends HierarchicalModel<FrostSpiderlingEntity> {

    /**
     * FrostSpiderlingRenderer hands this key to its context and passes what comes back to the
     * constructor.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("draconicreign", "frost_spiderling"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart leg0, leg1, leg2, leg3, leg4, leg5, leg6, leg7;

    /**
     * Each name must match one given in createBodyLayer, and all are read straight from root
     * because no part is nested under another.
     */
    public FrostSpiderlingModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.leg0 = root.m_171324_("leg0");
        this.leg1 = root.m_171324_("leg1");
        this.leg2 = root.m_171324_("leg2");
        this.leg3 = root.m_171324_("leg3");
        this.leg4 = root.m_171324_("leg4");
        this.leg5 = root.m_171324_("leg5");
        this.leg6 = root.m_171324_("leg6");
        this.leg7 = root.m_171324_("leg7");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Head — a smaller spider-head block at front of body
        root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-3, -3, -6, 6, 5, 6, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 20, -1));

        // Body
        root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 12).m_171488_(-4, -4, 0, 8, 6, 10, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 19, 0));

        // Each leg is a flat 10×2×2 cube poking to one side, pre-rotated
        // so the legs splay outwards.
        float off = 3f;
        // Even legs sit at x = 3 and odd legs at x = -3, all at the head pivot's height of 20.
        float y = 20f;
        // Leg splay defaults
        CubeListBuilder legCube = CubeListBuilder.m_171558_().m_171514_(18, 0)
                .m_171488_(-1, -1, -1, 10, 2, 2, CubeDeformation.f_171458_);
        // All eight legs reuse legCube, so they share one shape and the texture offset (18, 0).
        // The poses differ in side, in depth (z from -1 to 2) and in a second angle that fans from
        // 0.575 at the front to -0.575 at the back, with the signs mirrored on odd legs.
        root.m_171599_("leg0", legCube, PartPose.m_171423_(off, y, -1, 0, 0.575F, 0.4F));
        root.m_171599_("leg1", legCube, PartPose.m_171423_(-off, y, -1, 0, -0.575F, -0.4F));
        root.m_171599_("leg2", legCube, PartPose.m_171423_(off, y, 0, 0, 0.276F, 0.4F));
        root.m_171599_("leg3", legCube, PartPose.m_171423_(-off, y, 0, 0, -0.276F, -0.4F));
        root.m_171599_("leg4", legCube, PartPose.m_171423_(off, y, 1, 0, -0.276F, 0.4F));
        root.m_171599_("leg5", legCube, PartPose.m_171423_(-off, y, 1, 0, 0.276F, -0.4F));
        root.m_171599_("leg6", legCube, PartPose.m_171423_(off, y, 2, 0, -0.575F, 0.4F));
        root.m_171599_("leg7", legCube, PartPose.m_171423_(-off, y, 2, 0, 0.575F, -0.4F));

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(FrostSpiderlingEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees become radians here, so a yaw of 90 gives about 1.571.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);

        // walk2 repeats this expression with π added inside the call. Both values scale by
        // limbSwingAmount, so when that is 0 both are 0.
        float walk = -(Mth.m_14089_(limbSwing * 0.9F * 2.0F) * 0.4F) * limbSwingAmount;
        float walk2 = -(Mth.m_14089_(limbSwing * 0.9F * 2.0F + (float) Math.PI) * 0.4F) * limbSwingAmount;
        // The 0.4 matches each pose's last angle in createBodyLayer, so a still spider keeps its
        // rest splay. Odd legs negate the value to mirror their partner, and pairs 0/1 and 4/5 use
        // walk while pairs 2/3 and 6/7 use walk2.
        leg0.f_104205_ = 0.4F + walk;
        leg1.f_104205_ = -0.4F - walk;
        leg2.f_104205_ = 0.4F + walk2;
        leg3.f_104205_ = -0.4F - walk2;
        leg4.f_104205_ = 0.4F + walk;
        leg5.f_104205_ = -0.4F - walk;
        leg6.f_104205_ = 0.4F + walk2;
        leg7.f_104205_ = -0.4F - walk2;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Drawing the root draws every part beneath it with the given light, overlay and colour.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
