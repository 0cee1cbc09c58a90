// Stand-in for Minecraft's HumanoidModel: only what this mod calls.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/** A head, a body, two arms and two legs; walking swings the limbs, sitting puts the legs forward. */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final float DEGREES = (float) Math.PI / 180.0F;

    private final ModelPart head, body;
    public final ModelPart f_102813_, f_102814_, f_102811_, f_102812_;

    public HumanoidModel(ModelPart root) {
        head = root.m_171324_("head");
        body = root.m_171324_("body");
        f_102813_ = root.m_171324_("right_arm");
        f_102814_ = root.m_171324_("left_arm");
        f_102811_ = root.m_171324_("right_leg");
        f_102812_ = root.m_171324_("left_leg");
    }

    /** The humanoid's parts, each cube grown by the deformation (armor sits just outside the body). */
    public static MeshDefinition createMesh(CubeDeformation grow) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171488_(-4, -8, -4, 8, 8, 8, grow), PartPose.ZERO);
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4, 0, -2, 8, 12, 4, grow), PartPose.ZERO);
        CubeListBuilder arm = CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-2, -2, -2, 4, 12, 4, grow);
        root.m_171599_("right_arm", arm, PartPose.m_171419_(-6, 2, 0));
        root.m_171599_("left_arm", arm, PartPose.m_171419_(6, 2, 0));
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2, 0, -2, 4, 12, 4, grow);
        root.m_171599_("right_leg", leg, PartPose.m_171419_(-2, 12, 0));
        root.m_171599_("left_leg", leg, PartPose.m_171419_(2, 12, 0));
        return mesh;
    }

    private List<ModelPart> parts() {
        return List.of(head, body, f_102813_, f_102814_, f_102811_, f_102812_);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        parts().forEach(ModelPart::m_233569_);
        head.f_104204_ = netHeadYaw * DEGREES;
        head.f_104203_ = headPitch * DEGREES;
        // Opposite arm and leg swing together, a half turn apart from the other pair.
        float swing = Mth.m_14089_(limbSwing * 0.6F) * limbSwingAmount;
        f_102813_.f_104203_ = swing;
        f_102814_.f_104203_ = -swing;
        f_102811_.f_104203_ = -swing * 1.4F;
        f_102812_.f_104203_ = swing * 1.4F;
        if (f_102609_) {
            // Seated: thighs raised forward and turned a little apart, hands held forward.
            f_102813_.f_104203_ -= 0.6F;
            f_102814_.f_104203_ -= 0.6F;
            f_102811_.f_104203_ = -1.4F;
            f_102811_.f_104204_ = 0.3F;
            f_102812_.f_104203_ = -1.4F;
            f_102812_.f_104204_ = -0.3F;
        }
    }

    /** Gives the other model this one's pose, part by part (armor follows the body it covers). */
    public void copyPoseTo(HumanoidModel<T> other) {
        List<ModelPart> from = parts(), to = other.parts();
        for (int i = 0; i < from.size(); i++) {
            ModelPart a = from.get(i), b = to.get(i);
            b.f_104200_ = a.f_104200_;
            b.f_104201_ = a.f_104201_;
            b.f_104202_ = a.f_104202_;
            b.f_104203_ = a.f_104203_;
            b.f_104204_ = a.f_104204_;
            b.f_104205_ = a.f_104205_;
        }
        other.f_102609_ = f_102609_;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        for (ModelPart part : parts()) part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
