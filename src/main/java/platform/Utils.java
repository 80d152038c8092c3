package platform;

import java.io.InputStream;

/**
 * Platform helper for MIDP: resource names start at the jar's root.
 */
public class Utils {

public static String returnSlash() {
  return "/";
}

public InputStream getAssetAsStream(String name) {
  // The name is absolute from the jar root; a missing resource gives null.
  return getClass().getResourceAsStream(name);
}
}
