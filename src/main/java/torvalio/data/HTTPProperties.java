/*
 * Loads properties from a URL: request calls reset("http"), opens the address as a stream, hands
 * it to the inherited stream slot and returns what load reports.
 */
package torvalio.data;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;

import java.net.URL;

@Public
public class HTTPProperties
  extends StreamProperties
  implements FXObject
{
  public static int VCNT$ = -1;
  
  /**
   * Any failure, such as a malformed address or an I/O error while opening or loading, is printed
   * and yields false; reset has already run by then.
   */
  @Public
  public boolean request(String address)
  {
    HTTPProperties self = this;
    boolean loaded = false;
    self.reset("http");
    try
    {
      URL url = null;
      url = new URL(address);
      self.set$stream(url != null ? url.openStream() : null);
      loaded = self.load();
    }
    catch (Throwable error)
    {
      if (error != null) {
	error.printStackTrace();
      }
    }
    return loaded;
  }
  
  public static int VCNT$()
  {
    if (VCNT$ == -1) {
      // Adds no slots of its own, so the count equals that of StreamProperties.
      VCNT$ = StreamProperties.VCNT$() + 0;
    }
    return VCNT$;
  }
  
  @Override
  public int count$() {
    return VCNT$();
  }
  
  @Override
  public void initialize$()
  {
    addTriggers$();
    applyDefaults$();
    complete$();
  }
  
  public HTTPProperties(boolean dummy) { super(dummy); }
  
  public HTTPProperties() {
    this(false);
    initialize$();
  }
}
