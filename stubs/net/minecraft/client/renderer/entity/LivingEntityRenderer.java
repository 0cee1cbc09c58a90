// Stand-in for Minecraft's LivingEntityRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Draws a living entity: turns to its body's facing, stands the model (built y-down) upright at
 * the renderer's scale, poses the model from the entity's state, draws it and then its layers.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    /** A model is 24 units (1.5 blocks) from its origin down to the feet. */
    private static final double MODEL_FEET = 1.501;

    protected M f_115290_;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    public List<RenderLayer<T, M>> layers() {
        return List.copyOf(layers);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTickTime) {
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float bodyYaw = Mth.m_14189_(partialTicks, entity.f_20884_, entity.f_20883_);
        float headYaw = Mth.m_14189_(partialTicks, entity.f_20886_, entity.f_20885_) - bodyYaw;
        float headPitch = entity.f_19860_ + (entity.m_146909_() - entity.f_19860_) * partialTicks;
        float age = entity.f_19797_ + partialTicks;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTicks);
        poseStack.m_85837_(0.0, -MODEL_FEET, 0.0);
        // Limb swing is not tracked here: the limbs are posed at rest.
        f_115290_.m_6973_(entity, 0.0F, 0.0F, age, headYaw, headPitch);
        f_115290_.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110452_(m_5478_(entity))), packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTicks, age, headYaw, headPitch);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
