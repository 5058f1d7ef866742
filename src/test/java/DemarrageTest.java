/*
 * Starts the program through its main method with no argument, with the example map, or with bad
 * arguments. It checks the menu bar, the desktop's frames and the files that exist after startup.
 * For bad arguments, it captures the text main prints on standard output and checks that no main
 * window is displayed.
 */
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;

import org.junit.After;
import org.junit.Test;

/** Jobs 1 et 2 : lancement sans fichier, lancement sur une carte. */
public class DemarrageTest
{
  @After
  public void fermer()
  { Ihm.fermer();
  }

  @Test
  public void lancementSansFichierOuvreLeBureauEtSesMenusEnAnglais()
  { new File("Configuration/default.cfg").delete();
    Kohonen k = Ihm.demarrer();
    JMenuBar barre = k.getJMenuBar();
    String[] menus = {"File", "Edit", "Windows", "Options", "Help"};
    assertEquals(menus.length, barre.getMenuCount());
    for (int i = 0; i < menus.length; i++)
      assertEquals(menus[i], barre.getMenu(i).getText());
    assertEquals(0, Ihm.bureau(k).getAllFrames().length);
    // After startup both the default configuration file and the Data directory exist.
    assertTrue(new File("Configuration/default.cfg").isFile());
    assertTrue(new File("Data").isDirectory());
  }

  @Test
  public void lancementSurUneCarteOuvreSaGrille()
  { Kohonen k = Ihm.demarrer(Ihm.EXEMPLE.getPath());
    JInternalFrame[] fenetres = Ihm.bureau(k).getAllFrames();
    assertEquals(1, fenetres.length);
    assertEquals("exemple.vm0", fenetres[0].getTitle());
    // A map given at launch is shown as a grid view.
    assertTrue(((Fenetre) fenetres[0]).getRepGraphique() instanceof RepGrille);
  }

  @Test
  public void fichierAbsentOuDeuxArgumentsDonnentUnMessageEtAucuneFenetre()
  { assertEquals("Le fichier absent.vm0 n'existe pas...", sortie("absent.vm0"));
    assertEquals("Un seul fichier doit être passé en ligne de commande...",
                 sortie(Ihm.EXEMPLE.getPath(), Ihm.EXEMPLE.getPath()));
  }

  /** Ce que main écrit pour ces arguments, après avoir vérifié qu'il n'ouvre rien. */
  private static String sortie(String... args)
  { PrintStream avant = System.out;
    // Output is captured and decoded in UTF-8, so accented characters in the messages compare
    // correctly.
    ByteArrayOutputStream tampon = new ByteArrayOutputStream();
    System.setOut(new PrintStream(tampon, true, UTF_8));
    try
    { assertNull(Ihm.demarrer(args));
    }
    finally
    { System.setOut(avant);
    }
    // trim removes surrounding whitespace such as the final line break.
    return tampon.toString(UTF_8).trim();
  }
}
