import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

/** Job 15 : quitter. Oui termine la JVM : cette partie tourne dans une JVM lancée par le test. */
public class QuitterTest
{
  /**
   * Written only when the user confirms the exit.
   */
  private static final File DERNIERE = new File("Configuration/lastUsed.cfg");

  @After
  public void fermer()
  { Ihm.fermer();
  }

  /** La JVM à part : choisit le français et une couleur de trait, puis Fichier > Quitter > Oui. */
  public static void main(String[] args)
  { try
    { Kohonen k = Ihm.demarrer();
      // Runs in its own JVM, because Yes ends the JVM it runs in.
      Ihm.cliquer(Ihm.menu(k, "Options", "Language", "French"));
      Ihm.choisirCouleur(k, "Couleur du trait", Color.orange, true);
      Ihm.cliquerSansAttendre(Ihm.menu(k, "Fichier", "Quitter"));
      Ihm.repondre(Ihm.attendre(JOptionPane.class), UIManager.getString("OptionPane.yesButtonText"));
    }
    catch (Throwable t)
    { t.printStackTrace();
    }
    // Reached only if Yes did not end the JVM; code 3 fails the test, and the stack trace shows
    // through inheritIO.
    System.exit(3); // Oui n'a pas quitté.
  }

  @Test
  public void nonGardeLeProgrammeOuiSauveEtQuitte() throws Exception
  { Kohonen k = Ihm.demarrer();
    Ihm.cliquerSansAttendre(Ihm.menu(k, "File", "Exit"));
    JOptionPane question = Ihm.attendre(JOptionPane.class);
    assertEquals("Do you really want to quit Kohonen?", question.getMessage());
    Ihm.repondre(question, UIManager.getString("OptionPane.noButtonText"));
    // Closing the main window must ask the same question as Exit.
    SwingUtilities.invokeLater(() -> k.dispatchEvent(new WindowEvent(k, WindowEvent.WINDOW_CLOSING)));
    Ihm.repondre(Ihm.attendre(JOptionPane.class), UIManager.getString("OptionPane.noButtonText"));
    assertTrue(k.isDisplayable());
    // Answering No must not save the configuration.
    assertFalse(DERNIERE.exists());
    // Windows are closed and lastUsed.cfg deleted before the child JVM starts.
    Ihm.fermer();

    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", System.getProperty("java.class.path"), "QuitterTest").inheritIO().start();
    // After 60 s the child is killed, so waitFor returns a nonzero code instead of hanging.
    if (!p.waitFor(60, TimeUnit.SECONDS))
      p.destroyForcibly();
    // 0 is the code of the program's own exit on Yes.
    assertEquals(0, p.waitFor());
    assertTrue(DERNIERE.isFile());

    // Le lancement suivant reprend la langue et les couleurs sauvées.
    assertEquals("Fichier", Ihm.demarrer().getJMenuBar().getMenu(0).getText());
    // Orange is the line colour saved by the child JVM.
    assertEquals(Color.orange, RepGraphique.getCouleurTrait());
  }
}
