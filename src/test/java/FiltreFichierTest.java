/*
 * Checks the file chooser filter built with the extensions VM0 and txt. A file is judged by the
 * text after its last dot, ignoring case, and a directory is accepted. The description lists the
 * extensions in lower case.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Les règles du filtre des boîtes de choix de fichier. */
public class FiltreFichierTest
{
  private final FiltreFichier filtre = new FiltreFichier(new String[] {"VM0", "txt"}, "Cartes");

  @Test
  public void lExtensionDecideSansTenirCompteDeLaCasse()
  { assertTrue(filtre.accept(new File("carte.vm0")));
    assertTrue(filtre.accept(new File("CARTE.Vm0")));
    assertTrue(filtre.accept(new File("notes.txt")));
    // Only the text after the last dot counts, so .bak makes the file fail.
    assertFalse(filtre.accept(new File("carte.vm0.bak")));
    assertEquals("Cartes (vm0, txt)", filtre.getDescription());
  }

  @Test
  public void unNomSansExtensionEstRefuseUnDossierAccepte()
  { assertFalse(filtre.accept(new File("vm0")));
    // A name that is only a dot and an extension is refused as well.
    assertFalse(filtre.accept(new File(".vm0")));
    assertFalse(filtre.accept(new File("carte.")));
    assertTrue(filtre.accept(new File(System.getProperty("java.io.tmpdir"))));
  }
}
