package com.drarelio.draconicreign.entity.dragonfolk.client;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Draws the dragonfolk rider paired with a dragon, seated at the dragon's saddle. The rider's own
 * renderer skips a mounted rider, so this layer is where it is drawn.
 */
public class LayerDragonfolkRider<T extends EntityDragonBase, M extends EntityModel<T>> extends RenderLayer<T, M> {

    /** The living renderer lowers a model this far (24 model units and a hair) to its feet. */
    private static final double MODEL_LIFT = 1.501D;

    public LayerDragonfolkRider(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T dragon,
                        float limbSwing, float limbSwingAmount, float partialTick,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        DragonRiderEntity rider = DragonRiderEntity.getRiderForDragon(dragon.m_19879_());
        if (rider == null) {
            return;
        }

        float bodyYaw = Mth.m_14189_(partialTick, dragon.f_20884_, dragon.f_20883_);
        Vec3 saddle = DragonRiderEntity.calculateSaddlePosition(dragon, bodyYaw);

        poseStack.m_85836_();
        // Back from the dragon's model space to its feet in world axes: undo the lift, then the
        // renderer's own scale (read off the pose, so any dragon size works), the upside-down flip
        // and the body turn, in the reverse of the order the living renderer applied them.
        poseStack.m_85837_(0.0D, MODEL_LIFT, 0.0D);
        Vector3f scale = poseStack.m_85850_().m_252922_().getScale(new Vector3f());
        poseStack.m_85841_(1.0F / scale.x, 1.0F / scale.y, 1.0F / scale.z);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(bodyYaw - 180.0F));

        DragonRiderRenderer.isRenderingFromDragonLayer = true;
        try {
            Minecraft.m_91087_().m_91290_().m_114384_(rider,
                    saddle.f_82479_ - dragon.m_20185_(),
                    saddle.f_82480_ - dragon.m_20186_(),
                    saddle.f_82481_ - dragon.m_20189_(),
                    rider.m_146908_(), partialTick, poseStack, buffer, packedLight);
        } finally {
            DragonRiderRenderer.isRenderingFromDragonLayer = false;
        }
        poseStack.m_85849_();
    }
}
