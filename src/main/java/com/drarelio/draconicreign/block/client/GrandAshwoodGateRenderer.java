/*
 * Draws the gate's block entity as one door panel 3 blocks wide, 4 tall and a quarter block thick,
 * which swings on a hinge at one edge. createBodyLayer defines the mesh under LAYER_LOCATION, and
 * the constructor takes the "door" part from it. Each frame, m_6922_ reads the block's FACING and
 * the entity's interpolated open progress, turns the model to match the facing and swings the
 * panel up to 90 degrees.
 */
package com.drarelio.draconicreign.block.client;

import com.drarelio.draconicreign.block.GrandAshwoodGateBlock;
import com.drarelio.draconicreign.block.entity.GrandAshwoodGateBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class GrandAshwoodGateRenderer implements BlockEntityRenderer<GrandAshwoodGateBlockEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("draconicreign", "grand_ashwood_gate"), "main");
    private static final ResourceLocation TEXTURE = new ResourceLocation("draconicreign", "textures/entity/grand_ashwood_gate.png");

    private final ModelPart door;

    public GrandAshwoodGateRenderer(BlockEntityRendererProvider.Context context) {
        ModelPart root = context.m_173582_(LAYER_LOCATION);
        this.door = root.m_171324_("door");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // In model units of 16 per block the box spans x -48..0, y 0..64 and z -2..2, and the
        // pivot offset of 24 shifts it to x -24..24, so the door is centred on the block and its
        // rotation origin is the +24 edge, which acts as the hinge.
        root.m_171599_("door", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-48.0F, 0.0F, -2.0F, 48.0F, 64.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(24.0F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6922_(GrandAshwoodGateBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Direction facing = be.m_58900_().m_61143_(GrandAshwoodGateBlock.FACING);
        float progress = be.getOpenProgress(partialTick);
        // Progress 0..1 maps to 0..90 degrees; for example 0.5 gives 45 degrees, about 0.785
        // radians.
        float openAngle = (float) Math.toRadians(progress * 90.0F);

        poseStack.m_85836_();

        // Moving to the block centre first makes the turn by the facing's angle spin the gate
        // about its own middle.
        poseStack.m_85837_(0.5D, 0.0D, 0.5D);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_()));

        // Lifting 4 blocks and then turning 180 degrees on the x axis flips the model, so its y
        // range 0..64 runs down from the top to the block's base.
        poseStack.m_85837_(0.0D, 4.0D, 0.0D);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));

        // One part is shared by every gate this renderer draws, so its angle is written on each
        // call before drawing.
        this.door.f_104204_ = openAngle;

        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
        this.door.m_104301_(poseStack, buffer, packedLight, packedOverlay);

        poseStack.m_85849_();
    }
}
