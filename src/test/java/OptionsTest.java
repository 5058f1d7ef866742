/*
 * Checks the Options menu. Switching language relabels every menu item and tooltip from that
 * language's resource bundle. Accepted colours reach both the configuration and the drawn grid,
 * while cancelled choices change nothing. Configurations can be saved, reset and loaded through
 * file choosers. Menu items are gathered depth-first in display order and matched against the
 * fixed list of bundle keys in TEXTES.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

/** Jobs 12, 13 et 14 : langue, couleurs et configurations. */
public class OptionsTest
{
  /** Les clés des textes du menu, dans l'ordre où il les montre. */
  private static final String[] TEXTES = {"file", "open", "print", "exit", "edit", "copy",
    "windows", "cascade", "mosaique", "h_tile", "v_tile", "iconifier", "deiconifier", "close",
    "close_all", "options", "language", "french", "english", "bg_color", "fg_color",
    "save_config_as", "load_config", "reset_config", "help", "help_content", "about"};

  @After
  public void fermer()
  { Ihm.fermer();
  }

  /**
   * Collects items depth-first; a JMenu is itself a JMenuItem, so menus and their items land in
   * the list in on-screen order, which is why TEXTES also holds menu keys such as file and
   * options.
   */
  private static void articles(Component c, List<JMenuItem> liste)
  { if (c instanceof JMenuItem)
      liste.add((JMenuItem) c);
    for (Component e : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : ((Container) c).getComponents())
      articles(e, liste);
  }

  /** Chaque texte et chaque bulle d'aide du menu est celui du dictionnaire de la langue. */
  private static void verifierMenus(Kohonen k, Locale langue)
  { ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire", langue);
    List<JMenuItem> liste = new ArrayList<JMenuItem>();
    articles(k.getJMenuBar(), liste);
    // The count check fails if items are added or missing, before the texts are compared.
    assertEquals(TEXTES.length, liste.size());
    for (int i = 0; i < TEXTES.length; i++)
    { String bulle = TEXTES[i] + "_tool_type_text";
      assertEquals(dico.getString(TEXTES[i]), liste.get(i).getText());
      assertEquals(dico.containsKey(bulle) ? dico.getString(bulle) : null, liste.get(i).getToolTipText());
    }
  }

  @Test
  public void laLangueChangeChaqueTexteEtBulleDuMenu()
  { Kohonen k = Ihm.demarrer();
    Ihm.cliquer(Ihm.menu(k, "Options", "Language", "French"));
    verifierMenus(k, new Locale("fr", "FR"));
    // After the switch to French, the path has to use the French labels Langue and Anglais.
    Ihm.cliquer(Ihm.menu(k, "Options", "Langue", "Anglais"));
    verifierMenus(k, new Locale("en", "US"));
  }

  @Test
  public void lesCouleursChoisiesSontCellesDesGraphiquesEtAnnulerNeChangeRien()
  { Kohonen k = Ihm.demarrer(Ihm.EXEMPLE.getPath());
    RepGraphique grille = Ihm.fenetre(k, "exemple.vm0").getRepGraphique();
    // Two accepted choices followed by two cancelled ones; the cancelled red must replace neither
    // the blue nor the yellow.
    Ihm.choisirCouleur(k, "Background colour", Color.blue, true);
    Ihm.choisirCouleur(k, "Line colour", Color.yellow, true);
    Ihm.choisirCouleur(k, "Background colour", Color.red, false);
    Ihm.choisirCouleur(k, "Line colour", Color.red, false);
    assertEquals(Color.blue, Kohonen.getConfig().getBgColor());
    assertEquals(Color.yellow, Kohonen.getConfig().getFgColor());
    // Le fond d'une case et le trait de la grille.
    BufferedImage image = Ihm.image(grille);
    // A pixel 3 in from the left edge and 3 above the first row boundary lies inside a cell and
    // shows the background, while column 0 of the same row must show the line colour.
    assertEquals(Color.blue.getRGB(), image.getRGB(3, image.getHeight() / 3 - 3));
    assertEquals(Color.yellow.getRGB(), image.getRGB(0, image.getHeight() / 3 - 3));
  }

  @Test
  public void sauverChargerEtReinitialiserLaConfiguration()
  { File essai = new File("Configuration/essai.cfg");
    // Removing any leftover file means the isFile check proves this run saved it.
    essai.delete();
    Kohonen k = Ihm.demarrer();
    Ihm.choisirCouleur(k, "Background colour", Color.blue, true);
    Ihm.cliquer(Ihm.menu(k, "Options", "Language", "French"));
    Ihm.cliquerSansAttendre(Ihm.menu(k, "Options", "Sauver la configuration sous..."));
    // The name is given without an extension, yet essai.cfg must exist afterwards, so the save
    // adds the extension.
    choisirFichier(new File("Configuration/essai"));
    assertTrue(essai.isFile());

    // Reset brings back English menus and a black background.
    Ihm.cliquer(Ihm.menu(k, "Options", "Réinitialiser la configuration"));
    assertEquals("File", k.getJMenuBar().getMenu(0).getText());
    assertEquals(Color.black, RepGraphique.getCouleurFond());

    // Loading essai.cfg restores both the French menus and the blue background, in the drawing and
    // in the configuration.
    Ihm.cliquerSansAttendre(Ihm.menu(k, "Options", "Load configuration..."));
    choisirFichier(essai);
    assertEquals("Fichier", k.getJMenuBar().getMenu(0).getText());
    assertEquals(Color.blue, RepGraphique.getCouleurFond());
    assertEquals(Color.blue, Kohonen.getConfig().getBgColor());
  }

  /**
   * Waits for the chooser on screen, sets an absolute file and approves it on the event thread,
   * then waits for the events queued after it, so the save or load has run when this returns.
   */
  private static void choisirFichier(File fichier)
  { JFileChooser choix = Ihm.attendre(JFileChooser.class);
    Ihm.surEdt(() ->
    { choix.setSelectedFile(fichier.getAbsoluteFile());
      choix.approveSelection();
    });
    Ihm.surEdt(() -> {});
  }
}
