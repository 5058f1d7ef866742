/*
 * Drives the main window like a user: opening maps, hovering over grid cells, opening a neuron's
 * charts, printing and copying. Each test starts the program through Ihm, and the After method
 * disposes every window. Most checks find internal frames on the desktop by title, or render a
 * view into an image and inspect pixel colours. Cell centres come from Ihm.centreCase, which
 * assumes the example map's 3 by 4 grid.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Jobs 3, 5, 6, 7 et 8 : ouvrir des cartes, lire la grille, les graphiques
  * d'un neurone, imprimer et copier.
  */
public class CarteTest
{
  @After
  public void fermer()
  { Ihm.fermer();
  }

  @Test
  public void ouvrirPlusieursCartesPuisAnnuler() throws Exception
  { File copie = new File("Data/copie.vm0");
    // A copy with the same content gives the chooser two distinct maps to open at once;
    // REPLACE_EXISTING lets a rerun overwrite it.
    Files.copy(Ihm.EXEMPLE.toPath(), copie.toPath(), StandardCopyOption.REPLACE_EXISTING);
    Kohonen k = Ihm.demarrer();
    // Clicked without waiting because the action opens a modal chooser, and invokeAndWait would
    // block until it closes.
    Ihm.cliquerSansAttendre(Ihm.menu(k, "File", "Open..."));
    JFileChooser choix = Ihm.attendre(JFileChooser.class);
    assertEquals("Kohonen map data (vm0)", choix.getFileFilter().getDescription());
    // Selecting both files and approving runs on the event thread, as a user's choice in the
    // dialog would.
    Ihm.surEdt(() ->
    { choix.setSelectedFiles(new File[] {Ihm.EXEMPLE, copie.getAbsoluteFile()});
      choix.approveSelection();
    });
    // An empty task run and waited for on the event thread lets the events queued by the approval
    // run before the frames are counted.
    Ihm.surEdt(() -> {});
    HashSet<String> titres = new HashSet<String>();
    for (JInternalFrame f : Ihm.bureau(k).getAllFrames())
      titres.add(f.getTitle());
    // Compared as sets because the order of the desktop's frames is not checked.
    assertEquals(new HashSet<String>(Arrays.asList("exemple.vm0", "copie.vm0")), titres);

    // La boîte suivante s'ouvre dans le dossier de la dernière carte ; annuler n'ouvre rien.
    Ihm.cliquerSansAttendre(Ihm.menu(k, "File", "Open..."));
    JFileChooser suivant = Ihm.attendre(JFileChooser.class);
    // Canonical forms are compared so that a base path such as "." does not cause a false mismatch
    // with the chooser's directory.
    assertEquals(Ihm.EXEMPLE.getParentFile().getCanonicalFile(), suivant.getCurrentDirectory().getCanonicalFile());
    Ihm.surEdt(suivant::cancelSelection);
    Ihm.surEdt(() -> {});
    // Still only the two frames from the first selection.
    assertEquals(2, Ihm.bureau(k).getAllFrames().length);
  }

  @Test
  public void laGrilleMontreLeNeuroneSousLaSouris() throws Exception
  { Kohonen k = Ihm.demarrer(Ihm.EXEMPLE.getPath());
    RepGrille grille = (RepGrille) Ihm.fenetre(k, "exemple.vm0").getRepGraphique();
    // Centre of row 2, column 3 in grid coordinates, converted to screen coordinates for the
    // robot.
    Point p = Ihm.centreCase(grille, 2, 3);
    SwingUtilities.convertPointToScreen(p, grille);
    Robot souris = new Robot();
    // Moving to the corner first makes the pointer really travel onto the cell, even if it was
    // already there.
    souris.mouseMove(0, 0);
    souris.mouseMove(p.x, p.y);
    // Index 6 is row 2, column 3 when cells are numbered row by row from zero in a 4-column grid:
    // (2-1)*4 + (3-1) = 6.
    Proprietes proprietes = ((Neurone) grille.neurones.get(6)).getProprietes();
    // The properties window must stay hidden half a second after the hover but be showing after
    // 1.5 s, so it appears after a delay that falls between the two.
    Ihm.pause(500);
    assertFalse(proprietes.isShowing());
    Ihm.pause(1000);
    assertTrue(proprietes.isShowing());
    assertEquals("Neurone 2x3 : \nNombre d'individus : 3\n\nListe des individus : \n 17 18 19\n\nVolume : 0.5501563211966866",
                 Ihm.tous(proprietes, JTextArea.class).get(0).getText());
  }

  @Test
  public void lesGraphiquesDUnNeuroneSOuvrentEtSeDessinent()
  { Kohonen k = Ihm.demarrer(Ihm.EXEMPLE.getPath());
    RepGrille grille = (RepGrille) Ihm.fenetre(k, "exemple.vm0").getRepGraphique();
    // Each chart opens a window titled with the map, the chart and the neuron, e.g. "exemple.vm0 -
    // Polaire - Neurone 2x3".
    for (String graphique : new String[] {"Parallèle", "Polaire", "Proximité"})
    { Ihm.graphique(grille, 2, 3, graphique);
      RepGraphique r = Ihm.fenetre(k, "exemple.vm0 - " + graphique + " - Neurone 2x3").getRepGraphique();
      BufferedImage image = Ihm.image(r);
      // Counts the pixels that differ from the background colour; more than 100 means the chart
      // drew something besides its background.
      int dessines = 0;
      for (int x = 0; x < image.getWidth(); x++)
        for (int y = 0; y < image.getHeight(); y++)
          if (image.getRGB(x, y) != RepGraphique.getCouleurFond().getRGB())
            dessines++;
      assertTrue(graphique, dessines > 100);
    }

    // Sur la proximité, le neurone choisi est la case la plus claire.
    RepGraphique proximite = Ihm.fenetre(k, "exemple.vm0 - Proximité - Neurone 2x3").getRepGraphique();
    BufferedImage image = Ihm.image(proximite);
    // Every other cell of the 3 by 4 proximity chart must have a smaller red plus green plus blue
    // sum than cell 2x3.
    for (int ligne = 1; ligne <= 3; ligne++)
      for (int colonne = 1; colonne <= 4; colonne++)
        if (ligne != 2 || colonne != 3)
          assertTrue(ligne + "x" + colonne, clarte(image, Ihm.centreCase(proximite, ligne, colonne))
                                            < clarte(image, Ihm.centreCase(proximite, 2, 3)));

    // The "Toutes..." item opens all three charts for neuron 1x1 in one step.
    Ihm.graphique(grille, 1, 1, "Toutes...");
    for (String graphique : new String[] {"Parallèle", "Polaire", "Proximité"})
      assertNotNull(graphique, Ihm.fenetre(k, "exemple.vm0 - " + graphique + " - Neurone 1x1"));
  }

  /**
   * Brightness is the plain sum of the three channels, from 0 for black to 765 for white.
   */
  private static int clarte(BufferedImage image, Point p)
  { Color c = new Color(image.getRGB(p.x, p.y));
    return c.getRed() + c.getGreen() + c.getBlue();
  }

  @Test
  public void imprimerSansFenetreActiveDonneUnMessage()
  { Kohonen k = Ihm.demarrer();
    assertEquals("Impression impossible... : Aucune fenêtre n'est active !", Ihm.message(k, "File", "Print..."));
  }

  @Test
  public void laCarteSImprimeSurUnePageEnPaysage() throws Exception
  { Kohonen k = Ihm.demarrer(Ihm.EXEMPLE.getPath());
    RepGraphique carte = ((Fenetre) Ihm.bureau(k).getSelectedFrame()).getRepGraphique();
    PageFormat format = PrinterJob.getPrinterJob().defaultPage();
    format.setOrientation(PageFormat.LANDSCAPE);
    // The page image has the landscape page size and is painted white first, so any area the map
    // does not paint stays distinguishable.
    BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics2D blanc = page.createGraphics();
    blanc.setColor(Color.white);
    blanc.fillRect(0, 0, page.getWidth(), page.getHeight());
    int largeur = carte.getWidth();
    int[] resultat = new int[2];
    // print runs on the event thread; any exception becomes an AssertionError, and the results
    // leave through the array because a lambda cannot assign local variables.
    Ihm.surEdt(() ->
    { try
      { resultat[0] = carte.print(page.createGraphics(), format, 0);
        resultat[1] = carte.print(page.createGraphics(), format, 1);
      }
      catch (Exception e)
      { throw new AssertionError(e);
      }
    });
    assertEquals(Printable.PAGE_EXISTS, resultat[0]);
    // The map fits on one page, so page index 1 answers NO_SUCH_PAGE.
    assertEquals(Printable.NO_SUCH_PAGE, resultat[1]);
    // The view's width must be unchanged after printing.
    assertEquals(largeur, carte.getWidth());
    // Le fond de la carte couvre la zone imprimable, dans le sens de la page.
    int x = (int) (format.getImageableX() + format.getImageableWidth()) - 2;
    int y = (int) (format.getImageableY() + format.getImageableHeight()) - 2;
    assertEquals(RepGraphique.getCouleurFond().getRGB(), page.getRGB(x, y));
    assertEquals(Color.white.getRGB(), page.getRGB(x + 4, y));
  }

  @Test
  public void copierMetLaCarteActiveDansLePressePapier() throws Exception
  { Kohonen k = Ihm.demarrer(Ihm.EXEMPLE.getPath());
    RepGraphique carte = Ihm.fenetre(k, "exemple.vm0").getRepGraphique();
    Ihm.cliquer(Ihm.menu(k, "Edit", "Copy"));
    // The clipboard image must have the view's exact width and height.
    Image image = (Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
    assertEquals(carte.getWidth(), image.getWidth(null));
    assertEquals(carte.getHeight(), image.getHeight(null));

    // Once the only window is closed, Copy reports that no window is active.
    Ihm.cliquer(Ihm.menu(k, "Windows", "Close"));
    assertEquals("Operation impossible : No window is active.", Ihm.message(k, "Edit", "Copy"));
  }
}
