// Stand-in for Minecraft's SoundEvents: only what this mod calls.
package net.minecraft.sounds;

/** The vanilla sounds the mod plays; playing is a no-op, so each is just a distinct event. */
public class SoundEvents {
    /**
     * Every vanilla sound here is built with a null location, so none has an id and each prints as
     * SoundEvent[null]; Minecraft registers each one under its own id. The fields are told apart
     * only by object identity.
     */
    public static final SoundEvent f_11668_ = new SoundEvent(null);
    public static final SoundEvent f_11672_ = new SoundEvent(null);
    public static final SoundEvent f_11675_ = new SoundEvent(null);
    public static final SoundEvent f_11677_ = new SoundEvent(null);
    public static final SoundEvent f_11705_ = new SoundEvent(null);
    public static final SoundEvent f_11764_ = new SoundEvent(null);
    public static final SoundEvent f_11784_ = new SoundEvent(null);
    public static final SoundEvent f_11830_ = new SoundEvent(null);
    public static final SoundEvent f_11831_ = new SoundEvent(null);
    public static final SoundEvent f_11832_ = new SoundEvent(null);
    public static final SoundEvent f_11839_ = new SoundEvent(null);
    public static final SoundEvent f_11847_ = new SoundEvent(null);
    public static final SoundEvent f_11894_ = new SoundEvent(null);
    public static final SoundEvent f_11913_ = new SoundEvent(null);
    public static final SoundEvent f_11923_ = new SoundEvent(null);
    public static final SoundEvent f_11932_ = new SoundEvent(null);
    public static final SoundEvent f_11983_ = new SoundEvent(null);
    public static final SoundEvent f_12011_ = new SoundEvent(null);
    public static final SoundEvent f_12012_ = new SoundEvent(null);
    public static final SoundEvent f_12034_ = new SoundEvent(null);
    public static final SoundEvent f_12055_ = new SoundEvent(null);
    public static final SoundEvent f_12056_ = new SoundEvent(null);
    public static final SoundEvent f_12066_ = new SoundEvent(null);
    public static final SoundEvent f_12067_ = new SoundEvent(null);
    public static final SoundEvent f_12089_ = new SoundEvent(null);
    public static final SoundEvent f_12090_ = new SoundEvent(null);
    public static final SoundEvent f_12280_ = new SoundEvent(null);
    public static final SoundEvent f_12282_ = new SoundEvent(null);
    public static final SoundEvent f_12283_ = new SoundEvent(null);
    public static final SoundEvent f_12313_ = new SoundEvent(null);
    public static final SoundEvent f_12316_ = new SoundEvent(null);
    public static final SoundEvent f_12344_ = new SoundEvent(null);
    public static final SoundEvent f_12356_ = new SoundEvent(null);
    public static final SoundEvent f_12359_ = new SoundEvent(null);
    public static final SoundEvent f_12360_ = new SoundEvent(null);
    public static final SoundEvent f_12382_ = new SoundEvent(null);
    public static final SoundEvent f_12432_ = new SoundEvent(null);
    public static final SoundEvent f_12433_ = new SoundEvent(null);
    public static final SoundEvent f_12434_ = new SoundEvent(null);
    public static final SoundEvent f_12443_ = new SoundEvent(null);
    public static final SoundEvent f_12444_ = new SoundEvent(null);
    public static final SoundEvent f_12477_ = new SoundEvent(null);
    public static final SoundEvent f_12482_ = new SoundEvent(null);
    public static final SoundEvent f_12503_ = new SoundEvent(null);
    public static final SoundEvent f_12509_ = new SoundEvent(null);
    public static final SoundEvent f_12626_ = new SoundEvent(null);
    public static final SoundEvent f_12627_ = new SoundEvent(null);
    public static final SoundEvent f_144163_ = new SoundEvent(null);
    public static final SoundEvent f_144164_ = new SoundEvent(null);
    public static final SoundEvent f_144166_ = new SoundEvent(null);
    public static final SoundEvent f_144243_ = new SoundEvent(null);
}
