import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites support-library references to androidx in the given AARs, in place (what Android's build does). */
public class Jetify {
  public static void main(String[] args) throws Exception {
    Processor processor = Processor.Companion.createProcessor3(
        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
    for (String path : args) {
      File in = new File(path);
      File out = new File(path + ".jetified");
      Set<FileMapping> mapping = new HashSet<>();
      mapping.add(new FileMapping(in, out));
      processor.transform2(mapping, false, false);
      // no output: the archive has no support-library reference to rewrite
      if (out.exists() && !out.renameTo(in)) throw new IllegalStateException("cannot replace " + path);
    }
  }
}
