package torvalio.util.resources;

import java.io.InputStream;

import javax.swing.ImageIcon;

/**
 * <strong>Resource loader</strong>
 * 
 */

public class ResourceLoader {

	/**
     * Load resource with InputStream
     * @param path file path 
     * @return Return InputStream resource
     */
    public static InputStream stream(String path){

        InputStream stream = null;

        try {
            // Paths without a leading slash resolve against this class's package; a missing
            // resource yields null.
            stream = ResourceLoader.class.getResourceAsStream(path);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Null when the resource is missing or the lookup threw.
        return stream;
    }
    
    /**
     * Load an ImageIcon resource
     * @param path file path
     * @return Return ImageIcon 
     */
    public static ImageIcon imageIcon(String path){
        // A missing resource gives a null URL here, with no catch.
        final ImageIcon icon = new ImageIcon(ResourceLoader.class.getResource(path));
        return icon;
    }
}
