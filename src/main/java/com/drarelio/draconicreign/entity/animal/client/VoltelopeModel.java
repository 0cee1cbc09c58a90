/*
 * Builds and animates the part tree drawn for VoltelopeEntity. createBodyLayer adds a one-box body
 * and four legs on the root and nests a many-box head inside body, and the constructor looks the
 * same parts up by name from a baked root. On each call m_6973_ copies the look inputs onto the
 * head and swings the legs in diagonal pairs, and m_7695_ draws the tree from root. The part names
 * must agree between createBodyLayer and the constructor, and head must be fetched from body.
 */
package com.drarelio.draconicreign.entity.animal.client;

import com.drarelio.draconicreign.entity.animal.VoltelopeEntity;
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

public class VoltelopeModel extends HierarchicalModel<VoltelopeEntity> {

    /**
     * Key joining createBodyLayer's mesh to this model; VoltelopeRenderer bakes through it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("draconicreign", "voltelope"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart legFL, legFR, legBL, legBR;

    public VoltelopeModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        // head was added on body, so it is found there and moves with body.
        this.head = body.m_171324_("head");
        this.legFL = root.m_171324_("leg_fl");
        this.legFR = root.m_171324_("leg_fr");
        this.legBL = root.m_171324_("leg_bl");
        this.legBR = root.m_171324_("leg_br");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body is a single box at 0, 9, 0 on root.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-4, -4.5f, -8, 8, 9, 16, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 9, 0));

        // Head sits at 0, -1, -7 on body. After the three front boxes, the blank-line groups are a
        // left pair and its mirror: the right boxes reuse the left texture offsets, call
        // m_171480_, and start at reflected x, so -5 and 3, each 2 wide, match across x = 0, as do
        // -8 and 4, each 4 wide.
        body.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 26).m_171488_(-2.5f, -9, -5, 5, 10, 5, CubeDeformation.f_171458_)
                .m_171514_(22, 26).m_171488_(-3, -14, -8, 6, 6, 8, CubeDeformation.f_171458_)
                .m_171514_(22, 42).m_171488_(-2, -12, -12, 4, 4, 4, CubeDeformation.f_171458_)

                .m_171514_(40, 26).m_171488_(-5, -22, -6, 2, 9, 2, CubeDeformation.f_171458_)
                .m_171514_(50, 26).m_171488_(-8, -26, -6, 4, 5, 2, CubeDeformation.f_171458_)

                .m_171514_(40, 26).m_171480_().m_171488_(3, -22, -6, 2, 9, 2, CubeDeformation.f_171458_)
                .m_171514_(50, 26).m_171480_().m_171488_(4, -26, -6, 4, 5, 2, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, -1, -7));

        // Front legs use texture offset 0, 44 and back legs 12, 44; legs sit 3 to each side of x =
        // 0, with the front pair at z -5 and the back pair at z 5.
        root.m_171599_("leg_fl", CubeListBuilder.m_171558_()
                .m_171514_(0, 44).m_171488_(-1.5f, 0, -1.5f, 3, 12, 3, CubeDeformation.f_171458_),
                PartPose.m_171419_(-3, 12, -5));
        root.m_171599_("leg_fr", CubeListBuilder.m_171558_()
                .m_171514_(0, 44).m_171480_().m_171488_(-1.5f, 0, -1.5f, 3, 12, 3, CubeDeformation.f_171458_),
                PartPose.m_171419_(3, 12, -5));
        root.m_171599_("leg_bl", CubeListBuilder.m_171558_()
                .m_171514_(12, 44).m_171488_(-1.5f, 0, -1.5f, 3, 12, 3, CubeDeformation.f_171458_),
                PartPose.m_171419_(-3, 12, 5));
        root.m_171599_("leg_br", CubeListBuilder.m_171558_()
                .m_171514_(12, 44).m_171480_().m_171488_(-1.5f, 0, -1.5f, 3, 12, 3, CubeDeformation.f_171458_),
                PartPose.m_171419_(3, 12, 5));

        // All texture offsets above, up to 50, 26, fall inside the 64 by 64 given here.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(VoltelopeEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part from the root's m_171331_ goes through m_233569_ first, so body, which is
        // never written below, starts each call from what m_233569_ sets.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // Head pitch here comes only from headPitch, converted to radians: 20 degrees gives about
        // 0.349.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);

        // FL and BR share one argument and FR and BL add π to it, so diagonal legs move together.
        // At limbSwingAmount 0.5 each result is half what it would be at 1, and at 0 every leg is
        // 0; 0.8f sets the rate and 1.4f the size.
        legFL.f_104203_ = Mth.m_14089_(limbSwing * 0.8f) * 1.4f * limbSwingAmount;
        legFR.f_104203_ = Mth.m_14089_(limbSwing * 0.8f + (float) Math.PI) * 1.4f * limbSwingAmount;
        legBL.f_104203_ = Mth.m_14089_(limbSwing * 0.8f + (float) Math.PI) * 1.4f * limbSwingAmount;
        legBR.f_104203_ = Mth.m_14089_(limbSwing * 0.8f) * 1.4f * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing starts at root, which reaches body, head and the four legs.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
