package com.drarelio.draconicreign.entity.client;

import com.drarelio.draconicreign.entity.SeatEntity;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Invisible / minimal renderer for {@link SeatEntity}.
 * The seat is an invisible anchor entity — we render nothing.
 */
public class SeatRenderer extends EntityRenderer<SeatEntity> {

    public SeatRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(SeatEntity entity) {
        // A null texture holds only because nothing is ever drawn; the method below always returns
        // false.
        return null; // no texture needed, nothing is drawn
    }

    @Override
    public boolean m_5523_(SeatEntity entity, Frustum camera,
                                double camX, double camY, double camZ) {
        // Always false whatever the camera or frustum, so the seat is culled every frame.
        return false; // never render the seat — fully invisible
    }
}
