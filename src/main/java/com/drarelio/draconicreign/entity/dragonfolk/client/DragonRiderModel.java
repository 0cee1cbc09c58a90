package com.drarelio.draconicreign.entity.dragonfolk.client;

import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;

/**
 * Dragon rider model with mounted riding pose.
 */
public class DragonRiderModel extends HumanoidModel<DragonRiderEntity> {

    public DragonRiderModel(ModelPart root) {
        super(root);
    }

    /**
     * f_102609_ is set before the super call so the inherited pose code sees it, and the limb
     * angles are written after it so they replace whatever the super call set.
     */
    @Override
    public void m_6973_(DragonRiderEntity entity,
                        float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {

        if (entity.isMountedOnDragon()) {
            // Use the vanilla riding pose while mounted
            f_102609_ = true;
        } else {
            f_102609_ = false;
        }

        super.m_6973_(entity, limbSwing, limbSwingAmount,
                ageInTicks, netHeadYaw, headPitch);

        // Angles are in radians. For example, -1.4137167 is -0.45π (about -81°) and 0.62831855 is
        // π/5 (36°). The left arm uses the right arm's second and third values negated to mirror
        // the pose.
        if (entity.isMountedOnDragon()) {
            // Arms forward (reaching for harness)
            f_102813_.f_104203_ = -1.4137167f; // Right arm: up/forward ~81 deg
            f_102813_.f_104204_ = 0.31415927f;  // Right arm: slightly inward ~18 deg
            f_102813_.f_104205_ = 0.07853982f;  // Right arm: slight lift ~4.5 deg

            f_102814_.f_104203_ = -1.4137167f;  // Left arm: same forward reach
            f_102814_.f_104204_ = -0.31415927f; // Left arm: slightly inward ~18 deg
            f_102814_.f_104205_ = -0.07853982f; // Left arm: slight lift ~4.5 deg, mirrored

            // Legs forward (riding posture)
            f_102811_.f_104203_ = -0.62831855f; // Right leg: forward ~36 deg
            // Only the first angle of each leg is overridden; the legs' other angles keep what the
            // super call set.
            f_102812_.f_104203_ = -0.62831855f; // Left leg: forward ~36 deg
        }
    }
}
