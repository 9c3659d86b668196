package torvalio.util;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javafx.scene.Scene;
import javafx.stage.Stage;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Tools
 * All methods are static.
 */
public class Tools {

	public static String getVersion() {
		return "TorvaLio SDK 1.0";
	}

	/**
	 * One character string of a character code.
	 */
	public static String i2s(int code) {
		return String.valueOf((char) code);
	}

	/**
	 * The Swing component showing a scene.
	 */
	public static JComponent fromScene(Scene scene) {
		return scene.getJComponent();
	}

	/**
	 * The Swing frame behind a stage, or null without a stage.
	 */
	public static JFrame stage2Frame(Stage stage) {
		return stage != null ? stage.getJFrame() : null;
	}

	/**
	 * Prints the names of the classes under a package, from the folders and jars that hold it.
	 */
	public static void getClasses(String prefix) throws Exception {
		String folder = prefix.replace('.', '/');
		for (Enumeration<URL> e = Tools.class.getClassLoader().getResources(folder); e.hasMoreElements();) {
			URL url = e.nextElement();
			if (url.getProtocol().equals("jar")) {
				JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
				for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
					String name = entries.nextElement().getName();
					if (name.startsWith(folder + "/") && name.endsWith(".class")) {
						System.out.println(name.substring(0, name.length() - 6).replace('/', '.'));
					}
				}
			} else {
				printClasses(new File(url.toURI()), prefix);
			}
		}
	}

	private static void printClasses(File dir, String pkg) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName();
			if (files[i].isDirectory()) {
				printClasses(files[i], pkg + "." + name);
			} else if (name.endsWith(".class")) {
				System.out.println(pkg + "." + name.substring(0, name.length() - 6));
			}
		}
	}

}
