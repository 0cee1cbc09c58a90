/*
 * Builds and poses an eight-legged model for CryovoraEntity. createBodyLayer declares a head with
 * two mandible children, a body and eight legs on a 256×256 texture, and the constructor looks up
 * those parts by the same string names, so a rename must change both. m_6973_ first applies
 * m_233569_ to every part, then sets either a fixed curled pose while the entity is dormant or
 * live angles from head yaw and pitch, age and limb swing. m_7695_ draws the whole tree from root.
 */
package com.drarelio.draconicreign.entity.boss.client;

import com.drarelio.draconicreign.entity.boss.CryovoraEntity;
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

public class CryovoraModel extends HierarchicalModel<CryovoraEntity> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("draconicreign", "cryovora"), "main");

    private final ModelPart root;
    private final ModelPart head, body;
    private final ModelPart mandibleLeft, mandibleRight;
    private final ModelPart leg0, leg1, leg2, leg3, leg4, leg5, leg6, leg7;

    public CryovoraModel(ModelPart root) {
        this.root = root;
        // The mandibles are children of head, so they turn along with any head rotation.
        this.head = root.m_171324_("head");
        this.mandibleLeft = this.head.m_171324_("mandible_l");
        this.mandibleRight = this.head.m_171324_("mandible_r");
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
        // Each m_171419_ and m_171423_ position below is relative to its parent part.
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                // Core head block
                .m_171514_(0, 0).m_171488_(-7.0F, -6.0F, -14.0F, 14.0F, 10.0F, 14.0F, CubeDeformation.f_171458_)
                .m_171514_(108, 0).m_171488_(-6.0F, 0.0F, -20.0F, 3.0F, 12.0F, 4.0F, CubeDeformation.f_171458_)
                .m_171514_(126, 0).m_171480_().m_171488_(3.0F, 0.0F, -20.0F, 3.0F, 12.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 14.0F, -4.0F));

        // The left and right mandibles mirror each other in x offset and in texture region (60,0
        // and 84,0).
        head.m_171599_("mandible_l", CubeListBuilder.m_171558_()
                .m_171514_(60, 0).m_171488_(-4.0F, 1.0F, -7.0F, 4.0F, 8.0F, 6.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(-2.0F, 1.0F, -12.0F));

        head.m_171599_("mandible_r", CubeListBuilder.m_171558_()
                .m_171514_(84, 0).m_171480_().m_171488_(0.0F, 1.0F, -7.0F, 4.0F, 8.0F, 6.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(2.0F, 1.0F, -12.0F));

        root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 32).m_171488_(-11.0F, -9.0F, 0.0F, 22.0F, 18.0F, 26.0F, CubeDeformation.f_171458_)
                .m_171514_(100, 32).m_171488_(-6.0F, -19.0F, 4.0F, 12.0F, 10.0F, 16.0F, CubeDeformation.f_171458_)
                .m_171514_(160, 32).m_171488_(-4.0F, -15.0F, 16.0F, 8.0F, 8.0F, 12.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 11.0F, 0.0F));

        // All legs share the same cube definition.
        CubeListBuilder legBase = CubeListBuilder.m_171558_()
                .m_171514_(0, 80).m_171488_(-2.0F, -2.0F, -2.0F, 28.0F, 4.0F, 4.0F, CubeDeformation.f_171458_);

        // Legs splay outward via yaw and roll
        root.m_171599_("leg0", legBase, PartPose.m_171423_(5.0F, 14.0F, -3.0F, 0.0F, 0.6F, 0.45F));
        root.m_171599_("leg1", legBase, PartPose.m_171423_(-5.0F, 14.0F, -3.0F, 0.0F, -0.6F, -0.45F));
        root.m_171599_("leg2", legBase, PartPose.m_171423_(5.0F, 14.0F, -1.0F, 0.0F, 0.25F, 0.45F));
        root.m_171599_("leg3", legBase, PartPose.m_171423_(-5.0F, 14.0F, -1.0F, 0.0F, -0.25F, -0.45F));
        root.m_171599_("leg4", legBase, PartPose.m_171423_(5.0F, 14.0F, 1.0F, 0.0F, -0.25F, 0.45F));
        root.m_171599_("leg5", legBase, PartPose.m_171423_(-5.0F, 14.0F, 1.0F, 0.0F, 0.25F, -0.45F));
        root.m_171599_("leg6", legBase, PartPose.m_171423_(5.0F, 14.0F, 3.0F, 0.0F, -0.6F, 0.45F));
        root.m_171599_("leg7", legBase, PartPose.m_171423_(-5.0F, 14.0F, 3.0F, 0.0F, 0.6F, -0.45F));

        return LayerDefinition.m_171565_(mesh, 256, 256);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_6973_(CryovoraEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The dormant branch sets only some fields and then returns. Everything else keeps what
        // this call leaves it.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        if (entity.isDormant()) {
            // The dormant values are fixed, so a sleeping Cryovora ignores head input, age and
            // limb swing.
            this.head.f_104203_ = 0.5F;
            this.mandibleLeft.f_104204_ = 0.4F;
            this.mandibleRight.f_104204_ = -0.4F;

            // Dormant legs sit at ±1.1 on f_104205_, against ±0.45 plus the gait term when awake,
            // so they are folded further in.
            this.leg0.f_104205_ = 1.1F; this.leg1.f_104205_ = -1.1F;
            this.leg2.f_104205_ = 1.1F; this.leg3.f_104205_ = -1.1F;
            this.leg4.f_104205_ = 1.1F; this.leg5.f_104205_ = -1.1F;
            this.leg6.f_104205_ = 1.1F; this.leg7.f_104205_ = -1.1F;
            return;
        }

        // Degrees become radians: a netHeadYaw of 90 gives about 1.571.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);

        // The left mandible gets the value and the right its negation, so they open and close as a
        // pair.
        float mandibleClick = Mth.m_14031_(ageInTicks * 0.2F) * 0.2F;
        this.mandibleLeft.f_104204_ = mandibleClick;
        this.mandibleRight.f_104204_ = -mandibleClick;

        // Both values scale with limbSwingAmount, so at 0 every leg rests at ±0.45. Their inputs
        // differ by π, which puts the two leg groups on opposite phases of the gait.
        float legSwing = -Mth.m_14089_(limbSwing * 0.6662F * 2.0F + 0.0F) * 0.4F * limbSwingAmount;
        float legSwing1 = -Mth.m_14089_(limbSwing * 0.6662F * 2.0F + (float) Math.PI) * 0.4F * limbSwingAmount;

        // Base spider-splay angles plus scuttling gait
        this.leg0.f_104205_ = 0.45F + legSwing; this.leg1.f_104205_ = -0.45F - legSwing;
        this.leg2.f_104205_ = 0.45F + legSwing1; this.leg3.f_104205_ = -0.45F - legSwing1;
        this.leg4.f_104205_ = 0.45F + legSwing; this.leg5.f_104205_ = -0.45F - legSwing;
        this.leg6.f_104205_ = 0.45F + legSwing1; this.leg7.f_104205_ = -0.45F - legSwing1;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
