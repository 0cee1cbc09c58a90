/*
 * Builds and animates the part tree drawn for GlacierfangEntity. createBodyLayer adds body and
 * four legs on the root and nests head and tail inside body, and the constructor fetches the same
 * parts by name from a baked root. On each call m_6973_ aims the head at the look inputs, sways
 * the tail on ageInTicks alone and swings the legs from movement, and m_7695_ draws the tree from
 * root. The names used in createBodyLayer and the constructor must agree, and head and tail must
 * be fetched from body.
 */
package com.drarelio.draconicreign.entity.animal.client;

import com.drarelio.draconicreign.entity.animal.GlacierfangEntity;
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

public class GlacierfangModel extends HierarchicalModel<GlacierfangEntity> {

    /**
     * Key linking createBodyLayer's mesh to this model; GlacierfangRenderer bakes through it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("draconicreign", "glacierfang"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart tail;
    private final ModelPart legFL, legFR, legBL, legBR;

    public GlacierfangModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.head = body.m_171324_("head");
        // tail, like head, was added on body, so both are fetched there and follow body's pose.
        this.tail = body.m_171324_("tail");
        this.legFL = root.m_171324_("leg_fl");
        this.legFR = root.m_171324_("leg_fr");
        this.legBL = root.m_171324_("leg_bl");
        this.legBR = root.m_171324_("leg_br");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body is a main box plus a narrow second box with its own texture offset, placed at 0,
        // 10, 0 on root.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-6, -6, -10, 12, 11, 20, CubeDeformation.f_171458_)
                .m_171514_(44, 0).m_171488_(-1.5f, -10, -8, 3, 4, 16, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 10, 0));

        // Head sits at z -10 on body. The four boxes after the muzzle form mirrored pairs: each
        // right copy reuses its twin's texture offset, calls m_171480_, and starts where the left
        // one ends reflected, so -3.2 and 1.7, each 1.5 wide, match across x = 0, as do -4 and 2,
        // each 2 wide.
        body.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 31).m_171488_(-4.5f, -4, -8, 9, 8, 8, CubeDeformation.f_171458_)
                .m_171514_(0, 47).m_171488_(-3, 0, -12, 6, 4, 4, CubeDeformation.f_171458_)
                .m_171514_(34, 31).m_171488_(-3.2f, 3, -11, 1.5f, 6, 1.5f, CubeDeformation.f_171458_)
                .m_171514_(34, 31).m_171480_().m_171488_(1.7f, 3, -11, 1.5f, 6, 1.5f, CubeDeformation.f_171458_)
                .m_171514_(26, 31).m_171488_(-4, -7, -4, 2, 3, 2, CubeDeformation.f_171458_)
                .m_171514_(26, 31).m_171480_().m_171488_(2, -7, -4, 2, 3, 2, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, -2, -10));

        // Tail is attached at z 10 on body, the end opposite head's -10.
        body.m_171599_("tail", CubeListBuilder.m_171558_()
                .m_171514_(40, 31).m_171488_(-1.5f, -1, 0, 3, 3, 12, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, -2, 10));

        // Unlike the front pair at 0, 56, the back legs use their own texture offset, 20, 56; only
        // the positive-x legs call m_171480_.
        root.m_171599_("leg_fl", CubeListBuilder.m_171558_()
                .m_171514_(0, 56).m_171488_(-2.5f, 0, -2.5f, 5, 10, 5, CubeDeformation.f_171458_),
                PartPose.m_171419_(-4.5f, 14, -6.5f));
        root.m_171599_("leg_fr", CubeListBuilder.m_171558_()
                .m_171514_(0, 56).m_171480_().m_171488_(-2.5f, 0, -2.5f, 5, 10, 5, CubeDeformation.f_171458_),
                PartPose.m_171419_(4.5f, 14, -6.5f));
        root.m_171599_("leg_bl", CubeListBuilder.m_171558_()
                .m_171514_(20, 56).m_171488_(-2.5f, 0, -2.5f, 5, 10, 5, CubeDeformation.f_171458_),
                PartPose.m_171419_(-4.5f, 14, 6.5f));
        root.m_171599_("leg_br", CubeListBuilder.m_171558_()
                .m_171514_(20, 56).m_171480_().m_171488_(-2.5f, 0, -2.5f, 5, 10, 5, CubeDeformation.f_171458_),
                PartPose.m_171419_(4.5f, 14, 6.5f));

        // Every texture offset above, up to 44, 0 and 20, 56, lies inside the 96 by 96 given here.
        return LayerDefinition.m_171565_(mesh, 96, 96);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(GlacierfangEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Each part from the root's m_171331_ passes through m_233569_ before any angle is
        // written, so body and anything else left unset here do not keep values from an earlier
        // call.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // Head angles are the look inputs in radians: a netHeadYaw of 45 gives about 0.785.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);

        // Tail yaw uses only ageInTicks, never movement, so it sways even while the mob stands
        // still; at ageInTicks 10 the argument is 1.5, and whatever m_14089_ returns is scaled by
        // 0.25.
        tail.f_104204_ = Mth.m_14089_(ageInTicks * 0.15f) * 0.25f;

        // Diagonal legs share a phase: FL and BR use the plain argument, FR and BL add π. A
        // limbSwingAmount of 0 zeroes every leg; 0.7f is the rate and 1.3f the size.
        legFL.f_104203_ = Mth.m_14089_(limbSwing * 0.7f) * 1.3f * limbSwingAmount;
        legFR.f_104203_ = Mth.m_14089_(limbSwing * 0.7f + (float) Math.PI) * 1.3f * limbSwingAmount;
        legBL.f_104203_ = Mth.m_14089_(limbSwing * 0.7f + (float) Math.PI) * 1.3f * limbSwingAmount;
        legBR.f_104203_ = Mth.m_14089_(limbSwing * 0.7f) * 1.3f * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // head and tail are drawn through body, and body and the legs through root.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
