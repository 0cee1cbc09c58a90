/*
 * Builds and animates the part tree drawn for CinderhornEntity. createBodyLayer adds body and four
 * legs directly on the root and nests head inside body, and the constructor fetches those same
 * parts by the same string names from a baked root. On each call m_6973_ rewrites the head and leg
 * angles from the look and movement inputs, and m_7695_ draws everything reachable from root. The
 * names in createBodyLayer and in the constructor must match, and head has to be looked up on body
 * because that is where it was added.
 */
package com.drarelio.draconicreign.entity.animal.client;

import com.drarelio.draconicreign.entity.animal.CinderhornEntity;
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

public class CinderhornModel extends HierarchicalModel<CinderhornEntity> {

    /**
     * Key that pairs the mesh from createBodyLayer with this model; CinderhornRenderer bakes its
     * part tree through it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("draconicreign", "cinderhorn"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart legFL, legFR, legBL, legBR;

    public CinderhornModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        // head hangs under body, not root, so the lookup goes through body; it follows body's
        // pose, while the legs, added on root, do not.
        this.head = body.m_171324_("head");
        this.legFL = root.m_171324_("leg_fl");
        this.legFR = root.m_171324_("leg_fr");
        this.legBL = root.m_171324_("leg_bl");
        this.legBR = root.m_171324_("leg_br");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body carries two boxes, each with its own texture offset, and is placed at 0, 8, 0 on
        // root.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-8, -8, -12, 16, 14, 24, CubeDeformation.f_171458_)
                .m_171514_(56, 0).m_171488_(-3, -12, -10, 6, 4, 14, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 8, 0));

        // Head's offset is given on body. After the two front boxes come left and right pairs:
        // each right copy reuses its twin's texture offset, calls m_171480_ first, and starts at a
        // mirrored x, so -11 and 5, each 6 wide, cover matching ranges on either side of x = 0, as
        // do -10 and 6, each 4 wide.
        body.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 38).m_171488_(-5, -5, -10, 10, 10, 10, CubeDeformation.f_171458_)
                .m_171514_(0, 58).m_171488_(-3.5f, -1, -14, 7, 6, 4, CubeDeformation.f_171458_)
                .m_171514_(40, 38).m_171488_(-11, -11, -7, 6, 8, 6, CubeDeformation.f_171458_)
                .m_171514_(40, 52).m_171488_(-10, -17, -3, 4, 6, 4, CubeDeformation.f_171458_)
                .m_171514_(40, 38).m_171480_().m_171488_(5, -11, -7, 6, 8, 6, CubeDeformation.f_171458_)
                .m_171514_(40, 52).m_171480_().m_171488_(6, -17, -3, 4, 6, 4, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, -3, -12));

        // All four legs share one texture offset and box; only the positive-x ones add m_171480_.
        // The front pair sits at z -7 and the back pair at z 7, each 5.5 to either side of centre.
        root.m_171599_("leg_fl", CubeListBuilder.m_171558_()
                .m_171514_(64, 38).m_171488_(-3, 0, -3, 6, 11, 6, CubeDeformation.f_171458_),
                PartPose.m_171419_(-5.5f, 13, -7));
        root.m_171599_("leg_fr", CubeListBuilder.m_171558_()
                .m_171514_(64, 38).m_171480_().m_171488_(-3, 0, -3, 6, 11, 6, CubeDeformation.f_171458_),
                PartPose.m_171419_(5.5f, 13, -7));
        root.m_171599_("leg_bl", CubeListBuilder.m_171558_()
                .m_171514_(64, 38).m_171488_(-3, 0, -3, 6, 11, 6, CubeDeformation.f_171458_),
                PartPose.m_171419_(-5.5f, 13, 7));
        root.m_171599_("leg_br", CubeListBuilder.m_171558_()
                .m_171514_(64, 38).m_171480_().m_171488_(-3, 0, -3, 6, 11, 6, CubeDeformation.f_171458_),
                PartPose.m_171419_(5.5f, 13, 7));

        // Every texture offset used above, the largest being 64, 38, lies inside the 128 by 128
        // given here.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(CinderhornEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part from the root's m_171331_ goes through m_233569_ first, so parts this method
        // never writes, such as body, start each call from what m_233569_ sets.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // Degrees to radians: a netHeadYaw of 90 gives about 1.571, and a headPitch of 30 gives
        // about 0.524.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // While getGrazeAnimationTick is above zero, 0.45 is added on top of the look pitch, so 30
        // degrees becomes 0.524 + 0.45 = 0.974; at zero or below only headPitch counts. The add
        // has to follow the assignment above or it would be overwritten.
        if (entity.getGrazeAnimationTick() > 0) {
            head.f_104203_ += 0.45f;
        }

        // Front-left and back-right share one expression, while front-right and back-left add π to
        // the argument, so diagonal legs move together. A limbSwingAmount of 0 yields 0 for every
        // leg whatever limbSwing is; 0.6662f sets the rate and 1.2f the size.
        legFL.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f) * 1.2f * limbSwingAmount;
        legFR.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f + (float) Math.PI) * 1.2f * limbSwingAmount;
        legBL.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f + (float) Math.PI) * 1.2f * limbSwingAmount;
        legBR.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f) * 1.2f * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Everything is reached from root, since body and the legs were added on it and head on
        // body.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
