/*
 * Builds three internal frames, the example map and two charts of its neuron 1x1, then drives the
 * Windows menu. It checks each of the four layouts by exact bounds, iconifying and restoring all
 * frames, and closing the active frame and then all of them. It also checks the messages shown
 * when no frame is open. Bounds are compared as sets, so only the active frame's cascade position
 * is tied to a particular frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import org.junit.After;
import org.junit.Test;

/** Jobs 9, 10 et 11 : disposer, iconifier et fermer les fenêtres. */
public class FenetresTest
{
  @After
  public void fermer()
  { Ihm.fermer();
  }

  /** La carte d'exemple et deux graphiques de son neurone 1x1. */
  private static Kohonen troisFenetres()
  { Kohonen k = Ihm.demarrer(Ihm.EXEMPLE.getPath());
    // Each chart is opened from the grid's context menu and adds one frame.
    RepGrille grille = (RepGrille) Ihm.fenetre(k, "exemple.vm0").getRepGraphique();
    Ihm.graphique(grille, 1, 1, "Parallèle");
    Ihm.graphique(grille, 1, 1, "Polaire");
    return k;
  }

  /**
   * Collecting bounds in a set ignores frame order; two frames with identical bounds would count
   * as one entry.
   */
  private static Set<Rectangle> places(Kohonen k)
  { Set<Rectangle> places = new HashSet<Rectangle>();
    for (JInternalFrame f : Ihm.bureau(k).getAllFrames())
      places.add(f.getBounds());
    return places;
  }

  private static Set<Rectangle> attendues(Rectangle... places)
  { return new HashSet<Rectangle>(Arrays.asList(places));
  }

  @Test
  public void lesDispositionsPartagentLeBureau()
  { Kohonen k = troisFenetres();
    JDesktopPane bureau = Ihm.bureau(k);
    // Expected rectangles use integer division of the desktop size; with h = 601, for example,
    // each horizontal strip is 200 high and the third starts at 400.
    int l = bureau.getWidth(), h = bureau.getHeight();
    JInternalFrame active = bureau.getSelectedFrame();

    Ihm.cliquer(Ihm.menu(k, "Windows", "Cascade"));
    // Cascade gives half-size frames offset by 30 pixels at a time, and the active frame takes the
    // last offset, 60,60.
    assertEquals(attendues(new Rectangle(0, 0, l / 2, h / 2), new Rectangle(30, 30, l / 2, h / 2),
                           new Rectangle(60, 60, l / 2, h / 2)), places(k));
    assertEquals(new Point(60, 60), active.getLocation());

    Ihm.cliquer(Ihm.menu(k, "Windows", "Tile"));
    // With three frames, Tile gives one frame the full-height left half and stacks the other two
    // in the right half.
    assertEquals(attendues(new Rectangle(0, 0, l / 2, h), new Rectangle(l / 2, 0, l / 2, h / 2),
                           new Rectangle(l / 2, h / 2, l / 2, h / 2)), places(k));

    Ihm.cliquer(Ihm.menu(k, "Windows", "Tile horizontally"));
    // Full-width strips each h/3 high; the third starts at 2*(h/3), so any remainder of the
    // division stays uncovered at the bottom.
    assertEquals(attendues(new Rectangle(0, 0, l, h / 3), new Rectangle(0, h / 3, l, h / 3),
                           new Rectangle(0, 2 * (h / 3), l, h / 3)), places(k));

    Ihm.cliquer(Ihm.menu(k, "Windows", "Tile vertically"));
    assertEquals(attendues(new Rectangle(0, 0, l / 3, h), new Rectangle(l / 3, 0, l / 3, h),
                           new Rectangle(2 * (l / 3), 0, l / 3, h)), places(k));
  }

  @Test
  public void iconifierPuisRestaurerToutes()
  { Kohonen k = troisFenetres();
    Ihm.cliquer(Ihm.menu(k, "Windows", "Iconify all"));
    for (JInternalFrame f : Ihm.bureau(k).getAllFrames())
      assertTrue(f.getTitle(), f.isIcon());
    Ihm.cliquer(Ihm.menu(k, "Windows", "Restore all"));
    for (JInternalFrame f : Ihm.bureau(k).getAllFrames())
      assertFalse(f.getTitle(), f.isIcon());
  }

  @Test
  public void fermerLActivePuisToutes()
  { Kohonen k = troisFenetres();
    JInternalFrame active = Ihm.bureau(k).getSelectedFrame();
    Ihm.cliquer(Ihm.menu(k, "Windows", "Close"));
    assertEquals(2, Ihm.bureau(k).getAllFrames().length);
    // The frame that was closed is the one that was active.
    assertFalse(Arrays.asList(Ihm.bureau(k).getAllFrames()).contains(active));
    Ihm.cliquer(Ihm.menu(k, "Windows", "Close all"));
    assertEquals(0, Ihm.bureau(k).getAllFrames().length);
  }

  @Test
  public void sansFenetreCascadeEtFermerDonnentUnMessage()
  { Kohonen k = Ihm.demarrer();
    // With no frame, Cascade reports that no window is open, while Close reports that none is
    // active.
    assertEquals("Operation impossible : No window is open.", Ihm.message(k, "Windows", "Cascade"));
    assertEquals("Operation impossible : No window is active.", Ihm.message(k, "Windows", "Close"));
  }
}
