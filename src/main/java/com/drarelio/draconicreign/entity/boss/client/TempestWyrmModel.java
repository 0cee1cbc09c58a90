/*
 * Builds and animates a client-side model of a long wyrm. The head and the first body segment hang
 * from the root at the same pivot, while seg2, seg3 and tail are each nested in the part before
 * them, so turning one segment carries everything behind it. createBodyLayer defines the geometry
 * once, and the constructor must find the parts by the same names and nesting. Each frame resets
 * every part, then either holds a coiled pose while the entity is dormant or applies head look, a
 * side-to-side wave and a vertical bob.
 */
package com.drarelio.draconicreign.entity.boss.client;

import com.drarelio.draconicreign.entity.boss.TempestWyrmEntity;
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
 * Tempest Wyrm — segmented wyrm: a head plus a chain of three body
 * segments ending in the tail.
 */
public class TempestWyrmModel extends HierarchicalModel<TempestWyrmEntity> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("draconicreign", "tempest_wyrm"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart seg1;
    private final ModelPart seg2;
    private final ModelPart seg3;
    private final ModelPart tail;

    public TempestWyrmModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.seg1 = root.m_171324_("seg1");
        // seg2, seg3 and tail are looked up on their parent segment, not on the root, so these
        // names and this nesting must match createBodyLayer exactly.
        this.seg2 = seg1.m_171324_("seg2");
        this.seg3 = seg2.m_171324_("seg3");
        this.tail = seg3.m_171324_("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Head — long snout, wide crests
        root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-7f, -5f, -16f, 14f, 10f, 16f, CubeDeformation.f_171458_)
                        .m_171514_(64, 0).m_171488_(-5f, 0f, -24f, 10f, 6f, 8f, CubeDeformation.f_171458_)
                        .m_171514_(104, 0).m_171488_(-11f, -17f, -12f, 4f, 16f, 10f, CubeDeformation.f_171458_)
                        .m_171514_(136, 0).m_171480_().m_171488_(7f, -17f, -12f, 4f, 16f, 10f, CubeDeformation.f_171458_)
                        .m_171514_(168, 0).m_171488_(-1f, -13f, -10f, 2f, 8f, 14f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 14f, -16f));

        // seg1 shares the head's pivot (0, 14, -16). The head's boxes extend toward negative z and
        // seg1's toward positive z, so the two meet at that point. The two flat boxes are side
        // fins, and the right one is mirrored.
        PartDefinition seg1 = root.m_171599_("seg1", CubeListBuilder.m_171558_()
                        .m_171514_(0, 32).m_171488_(-8f, -7f, 0f, 16f, 14f, 20f, CubeDeformation.f_171458_)
                        .m_171514_(76, 32).m_171488_(-24f, -2f, 1f, 16f, 2f, 18f, CubeDeformation.f_171458_)
                        .m_171514_(148, 32).m_171480_().m_171488_(8f, -2f, 1f, 16f, 2f, 18f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 14f, -16f));

        // Each child is offset 20 along z, which is the length of its parent's main box, so the
        // segments join end to end. The tail's main box ends 20 + 20 + 20 + 24 = 84 units behind
        // the pivot.
        PartDefinition seg2 = seg1.m_171599_("seg2", CubeListBuilder.m_171558_()
                        .m_171514_(0, 70).m_171488_(-7f, -6f, 0f, 14f, 12f, 20f, CubeDeformation.f_171458_)
                        .m_171514_(72, 70).m_171488_(-19f, -1f, 2f, 12f, 2f, 16f, CubeDeformation.f_171458_)
                        .m_171514_(132, 70).m_171480_().m_171488_(7f, -1f, 2f, 12f, 2f, 16f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 20f));

        PartDefinition seg3 = seg2.m_171599_("seg3", CubeListBuilder.m_171558_()
                        .m_171514_(0, 108).m_171488_(-6f, -5f, 0f, 12f, 10f, 20f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 20f));

        // Tail
        seg3.m_171599_("tail", CubeListBuilder.m_171558_()
                        .m_171514_(68, 108).m_171488_(-4f, -4f, 0f, 8f, 8f, 24f, CubeDeformation.f_171458_)
                        // Vertical tail fin
                        .m_171514_(136, 108).m_171488_(-1f, -11f, 8f, 2f, 22f, 18f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 20f));

        return LayerDefinition.m_171565_(mesh, 256, 256);
    }

    @Override
    public ModelPart m_142109_() { return root; }

    @Override
    public void m_6973_(TempestWyrmEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part goes back to its default pose first. Without this, the dormant branch would
        // keep the head yaw left over from the awake branch, because it never sets that yaw
        // itself.
        m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // The dormant branch returns early, so neither head look nor the wave applies. Its
        // alternating yaws (0.8, -1.2, 1.0, -0.7) add up along the chain, because each one is
        // relative to its parent, and this bends the body back and forth into a coil.
        if (entity.isDormant()) {
            // Curled into a coil while dormant
            head.f_104201_ = 20f; head.f_104203_ = 0.4f;
            // Head and seg1 drop to 20 from their rest height of 14, and the chained parts follow
            // seg1.
            seg1.f_104201_ = 20f; seg1.f_104204_ = 0.8f;
            // seg2, seg3 and tail are placed relative to their parents, so they stay level with seg1.
            seg2.f_104201_ = 0f; seg2.f_104204_ = -1.2f;
            seg3.f_104201_ = 0f; seg3.f_104204_ = 1.0f;
            tail.f_104201_ = 0f; tail.f_104204_ = -0.7f;
            return;
        }

        // Converts degrees to radians, so a 90° look turns the head about 1.571 rad.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180f);
        head.f_104203_ = headPitch * ((float) Math.PI / 180f);

        float speed = 0.14f;
        float sway = 0.38f;
        // Each segment lags the one before it by 0.7 rad of phase and swings wider: 0.38, 0.475,
        // 0.551 and 0.646 rad. A ripple therefore runs toward the tail, and at 0.14 rad per tick
        // one full sway takes about 45 ticks.
        seg1.f_104204_ = Mth.m_14031_(ageInTicks * speed) * sway;
        seg2.f_104204_ = Mth.m_14031_(ageInTicks * speed - 0.7f) * sway * 1.25f;
        seg3.f_104204_ = Mth.m_14031_(ageInTicks * speed - 1.4f) * sway * 1.45f;
        tail.f_104204_ = Mth.m_14031_(ageInTicks * speed - 2.1f) * sway * 1.7f;

        // The bob is ±2.5, so the height moves between 11.5 and 16.5 over about 78.5 ticks. Only
        // head and seg1 need it, because the rest of the body moves as their children.
        float floatOffset = Mth.m_14089_(ageInTicks * 0.08f) * 2.5f;
        head.f_104201_ = 14f + floatOffset;
        seg1.f_104201_ = 14f + floatOffset;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                               int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        // Drawing the root also draws every nested part.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
