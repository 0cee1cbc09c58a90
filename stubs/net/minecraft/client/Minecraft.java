// Stand-in for Minecraft's Minecraft: only what this mod calls.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkRegistry;

/** The client: one instance, holding the open screen, its level and player, and its model layers and renderers. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The open screen, or null. */
    @Nullable
    public Screen f_91080_;
    /** The client's level and its player, null while not in a world. */
    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer f_91074_;

    private final EntityModelSet entityModels = new EntityModelSet();
    private final ModelManager modelManager = new ModelManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(@Nullable Screen screen) {
        this.f_91080_ = screen;
    }

    /**
     * Joins the integrated server's world as that server player: any screen closes, the client
     * gets its own level and its own player (same name, id, place and look), and its connection
     * is bound to the server player.
     */
    public void joinWorld(ServerPlayer serverPlayer) {
        m_91152_(null);
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer(f_91073_, serverPlayer.m_6302_());
        f_91074_.setUUID(serverPlayer.m_20148_());
        f_91074_.m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(),
                serverPlayer.m_146908_(), serverPlayer.m_146909_());
        f_91073_.m_7967_(f_91074_);
        NetworkRegistry.connectClient(serverPlayer);
    }

    /** One client tick, inside ClientTickEvent START and END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }

    /** Loads the client's resources: makes every registered renderer from the model layers (as each resource reload does). */
    public void reloadResources() {
        entityRenderDispatcher.createRenderers(new EntityRendererProvider.Context(entityModels, modelManager));
        blockEntityRenderDispatcher.createRenderers(new BlockEntityRendererProvider.Context(entityModels));
    }
}
