package libs;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * A WAV resource, loaded relative to the class of its owner and opened for playing with Java Sound.
 * getState() is PLAYING from play() until the sound has ended.
 */
public class AudioSample
{
	public enum AudioState
	{
		PLAYING, STOPPED
	}

	private Clip clip;
	private volatile AudioState state = AudioState.STOPPED;

	public AudioSample(Object owner, String path) throws IOException, UnsupportedAudioFileException, LineUnavailableException
	{
		URL url = owner.getClass().getResource(path);
		if (url == null)
			throw new IOException("Sound not found: " + path);
		clip = AudioSystem.getClip();
		clip.open(AudioSystem.getAudioInputStream(url));
		clip.addLineListener(event -> {
			if (event.getType() == LineEvent.Type.STOP)
				state = AudioState.STOPPED;
		});
	}

	/** Plays the sound from its start. */
	public void play()
	{
		clip.stop();
		clip.setFramePosition(0);
		state = AudioState.PLAYING;
		clip.start();
	}

	public AudioState getState()
	{
		return state;
	}
}
