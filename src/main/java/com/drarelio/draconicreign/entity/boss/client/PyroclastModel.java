package com.drarelio.draconicreign.entity.boss.client;

import com.drarelio.draconicreign.entity.boss.PyroclastEntity;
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
 * Programmatic dragon-quadruped model for PyroclastEntity. Coordinates are in
 * 1/16-block units. PartPose offsets position each part relative to its
 * parent; cubes extend from those offsets in the part's own local frame.
 */
public class PyroclastModel extends HierarchicalModel<PyroclastEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("draconicreign", "pyroclast"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart neck;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart tailBase;
    private final ModelPart tailMid;
    private final ModelPart tailClub;
    private final ModelPart legFL;
    private final ModelPart legFR;
    private final ModelPart legBL;
    private final ModelPart legBR;

    /**
     * Lookups must follow the tree built in createBodyLayer. The neck, head and jaw chain off
     * body, and so does the tail, while the legs hang from root. Renaming or reparenting a part
     * means changing both places.
     */
    public PyroclastModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.neck = body.m_171324_("neck");
        this.head = neck.m_171324_("head");
        this.jaw = head.m_171324_("jaw");
        this.tailBase = body.m_171324_("tail_base");
        this.tailMid = tailBase.m_171324_("tail_mid");
        this.tailClub = tailMid.m_171324_("tail_club");
        this.legFL = root.m_171324_("leg_fl");
        this.legFR = root.m_171324_("leg_fr");
        this.legBL = root.m_171324_("leg_bl");
        this.legBR = root.m_171324_("leg_br");
    }

    /**
     * Each child's offset sits on a face of its parent's cube. The neck at z -15 is the torso
     * front, the tail base at z 15 is its rear (-15 + 30), and the head at z -8 is the neck front.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body: horizontal barrel along Z. Flat-ish on Y.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                // Main torso box
                .m_171514_(0, 0).m_171488_(-14, -10, -15, 28, 18, 30, CubeDeformation.f_171458_)
                // Dorsal ridge along the spine
                .m_171514_(120, 0).m_171488_(-4, -18, -14, 8, 8, 28, CubeDeformation.f_171458_)
                // Horn protrusions on the back
                .m_171514_(196, 0).m_171488_(-10, -20, -4, 6, 10, 6, CubeDeformation.f_171458_)
                .m_171514_(224, 0).m_171488_(4, -20, 2, 6, 10, 6, CubeDeformation.f_171458_)
                // Underbelly
                .m_171514_(0, 160).m_171488_(-16, -6, -12, 32, 8, 24, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 5, 0));

        // Neck: thick trunk at the front of the body. 22×12×8 cross-section.
        PartDefinition neck = body.m_171599_("neck", CubeListBuilder.m_171558_()
                .m_171514_(0, 84).m_171488_(-11, -6, -8, 22, 12, 8, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, -2, -15));

        // Head: muzzle jutting forward (horizontal), spikes going UP above it.
        PartDefinition head = neck.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 52).m_171488_(-8, -6, -18, 16, 10, 18, CubeDeformation.f_171458_)
                // Back pair of upward spikes
                .m_171514_(136, 52).m_171488_(-12, -16, -10, 4, 14, 10, CubeDeformation.f_171458_)
                .m_171514_(168, 52).m_171488_(8, -16, -10, 4, 14, 10, CubeDeformation.f_171458_)
                // Single front spike above the snout
                .m_171514_(200, 52).m_171488_(-2, -12, -16, 4, 6, 8, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, -1, -8));
        // The jaw hinges at y 4, the underside of the head cube (-6 + 10).
        head.m_171599_("jaw", CubeListBuilder.m_171558_()
                .m_171514_(72, 52).m_171488_(-7, 0, -16, 14, 6, 16, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 4, 0));

        // Tail: thick, runs horizontally back from the hip, ending in a club.
        PartDefinition tailBase = body.m_171599_("tail_base", CubeListBuilder.m_171558_()
                .m_171514_(0, 120).m_171488_(-6, -5, 0, 12, 10, 18, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, -1, 15));
        // Each tail segment starts at z 18, the length of the segment before it.
        PartDefinition tailMid = tailBase.m_171599_("tail_mid", CubeListBuilder.m_171558_()
                .m_171514_(64, 120).m_171488_(-4, -4, 0, 8, 8, 18, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 0, 18));
        tailMid.m_171599_("tail_club", CubeListBuilder.m_171558_()
                .m_171514_(120, 120).m_171488_(-7, -7, 0, 14, 14, 16, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 0, 18));

        // Legs: thick, straight 10×18×10 columns.
        root.m_171599_("leg_fl", CubeListBuilder.m_171558_()
                .m_171514_(64, 84).m_171488_(-5, 0, -5, 10, 18, 10, CubeDeformation.f_171458_),
                PartPose.m_171419_(-13, 6, -10));
        // The leg cubes run 18 down from y 6, so the feet reach y 24. Because legs are children of
        // root, they do not follow the body's offset.
        root.m_171599_("leg_fr", CubeListBuilder.m_171558_()
                .m_171514_(108, 84).m_171488_(-5, 0, -5, 10, 18, 10, CubeDeformation.f_171458_),
                PartPose.m_171419_(13, 6, -10));
        root.m_171599_("leg_bl", CubeListBuilder.m_171558_()
                .m_171514_(152, 84).m_171488_(-5, 0, -5, 10, 18, 10, CubeDeformation.f_171458_),
                PartPose.m_171419_(-13, 6, 10));
        root.m_171599_("leg_br", CubeListBuilder.m_171558_()
                .m_171514_(196, 84).m_171488_(-5, 0, -5, 10, 18, 10, CubeDeformation.f_171458_),
                PartPose.m_171419_(13, 6, 10));

        // All UV offsets above must fit in 256×256. The underbelly at v 160 spans 32 rows, ending
        // at 192.
        return LayerDefinition.m_171565_(mesh, 256, 256);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(PyroclastEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Reset every part to its rest pose each frame so the relative offsets below
        // don't accumulate frame-to-frame.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // The += takes the body from its rest y of 5 to 15 and depends on the reset above. The
        // early return skips tracking, jaw, tail and walk, so the curled pose holds whatever the
        // entity does. The legs hang from root and would not drop with the body, so they fold
        // instead.
        if (entity.isDormant()) {
            // Curl the dragon up: body drops, head tucks, legs fold, tail droops.
            this.body.f_104201_ += 10.0F;
            this.neck.f_104203_ = 0.5F;
            this.head.f_104203_ = 0.7F;
            this.jaw.f_104203_ = 0.05F;
            this.legFL.f_104203_ = 1.35F; this.legFL.f_104204_ = 0.3F;
            this.legFR.f_104203_ = 1.35F; this.legFR.f_104204_ = -0.3F;
            this.legBL.f_104203_ = -1.25F; this.legBL.f_104204_ = -0.3F;
            this.legBR.f_104203_ = -1.25F; this.legBR.f_104204_ = 0.3F;
            this.tailBase.f_104203_ = -0.3F;
            this.tailMid.f_104203_ = -0.2F;
            return;
        }

        // Awake: slight head tracking
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F) * 0.7F;
        // Tracking is damped to 70%, so a 60° yaw turns the head about 0.733 rad. The jaw below
        // then swings between 0 and 0.24 rad, never past rest, roughly every 63 ticks.
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) * 0.7F;

        // Idle jaw flap (reads as "heavy breathing").
        this.jaw.f_104203_ = 0.12F + Mth.m_14031_(ageInTicks * 0.1F) * 0.12F;

        // Tail whisk — side-to-side sway. Each segment swings further to suggest a
        // wave travelling down the tail.
        float whisk = Mth.m_14089_(ageInTicks * 0.08F) * 0.25F;
        // Rotations compound down the chain. At the peak whisk of 0.25, the club is yawed 0.25 ×
        // (1 + 1.3 + 1.6) = 0.975 rad from the body.
        this.tailBase.f_104204_ = whisk;
        this.tailMid.f_104204_ = whisk * 1.3F;
        this.tailClub.f_104204_ = whisk * 1.6F;

        // Trot cycle: fl+br in phase, fr+bl in phase (180° offset)
        this.legFL.f_104203_ = Mth.m_14089_(limbSwing * 0.4F) * 0.8F * limbSwingAmount;
        // Adding π negates the cosine, so FR and BL are always exactly opposite FL and BR. The
        // swing peaks at ±0.8 rad at full limbSwingAmount and is 0 when standing still.
        this.legFR.f_104203_ = Mth.m_14089_(limbSwing * 0.4F + (float) Math.PI) * 0.8F * limbSwingAmount;
        this.legBL.f_104203_ = Mth.m_14089_(limbSwing * 0.4F + (float) Math.PI) * 0.8F * limbSwingAmount;
        this.legBR.f_104203_ = Mth.m_14089_(limbSwing * 0.4F) * 0.8F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
