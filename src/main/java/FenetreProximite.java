import javax.swing.JDesktopPane;

/** Fenêtre d'affichage du voisinage d'un neurone.
  * Cette classe crée un objet de fenêtre d'affichage d'un repère graphique en
  * diagramme de proximité.
  */
class FenetreProximite extends Fenetre
{
  private RepProximite rproximite = null;

  public FenetreProximite(String nom, DonneesFichier data, Neurone neu, JDesktopPane espaceTravail)
  { super(nom, espaceTravail);
    rproximite = new RepProximite(data, neu);
    getContentPane().add(rproximite);
  }

  /** Retourne le repère graphique associé à la fenêtre */
  public RepGraphique getRepGraphique() { return rproximite; }
}
