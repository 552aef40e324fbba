package jalratec.engine;

/**
 * The type of Aaa.soundManager. Sound effects play through SfxManager.
 */
public class SoundManager
{
}
