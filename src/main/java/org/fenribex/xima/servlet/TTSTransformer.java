/*
 * Speaks the "text" request parameter with a FreeTTS diphone voice and streams the synthesized
 * audio straight into the HTTP response. Each GET builds and loads a new voice and attaches an
 * audio player that writes to the response output stream. It then speaks and closes the player.
 * Because the handler is synchronized, only one request on this servlet instance synthesizes at a
 * time.
 */
package org.fenribex.xima.servlet;

import com.sun.speech.freetts.Voice;
import com.sun.speech.freetts.audio.AudioPlayer;
import com.sun.speech.freetts.en.us.CMUDiphoneVoice;
import com.sun.speech.freetts.en.us.CMULexicon;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.sigtec.sound.OutputStreamAudioPlayer;
import org.sigtec.util.MIME;

/**
 * 
 * The {@link TTSTransformer} converts text into to WAV
 * 
 * 
 */
public class TTSTransformer extends HttpServlet {

  private static final Logger LOGGER = Logger.getLogger(TTSTransformer.class.getName());
  private static final String WAV_ERROR_MSG =  "Wav transformation failed.";

  /**
   * {@inheritDoc}
   */
  @Override
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
      IOException {
    handleWAVRequest(request, response);
  }

  /**
   * Converts a text into a wav file
   * 
   * @param request
   *          the HTTP request
   * @param response
   *          the HTTP response
   */
  private synchronized void handleWAVRequest(HttpServletRequest request, HttpServletResponse response) {
    try {

      String text = request.getParameter("text");

      final Voice voice = new CMUDiphoneVoice();
      // The database and lexicon must be set before load() is called, and the player must be
      // attached before speak, because speak sends its audio to that player.
      voice.getFeatures().setString(Voice.DATABASE_NAME, "cmu_us_kal/cmu_us_kal.bin");
      voice.setLexicon(new CMULexicon());
      // The content type is set before the output stream is fetched and written to.
      response.setContentType(MIME.toString(15));
      final AudioPlayer clip = new OutputStreamAudioPlayer(response.getOutputStream());

      voice.setAudioPlayer(clip);
      voice.load();

      voice.speak(text);

      // Closing the player is the last step. An IOException anywhere earlier skips it and is only
      // logged, and the response keeps whatever was already written.
      clip.close();
    } catch (IOException e) {
      LOGGER.log(Level.SEVERE, WAV_ERROR_MSG, e);
    }
  }
}
