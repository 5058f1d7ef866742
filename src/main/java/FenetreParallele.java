import javax.swing.JDesktopPane;

/** Fenêtre d'affichage d'un neurone.
  * Cette classe crée un objet de fenêtre d'affichage d'un repère graphique en
  * coordonnées parallèles.
  */
class FenetreParallele extends Fenetre
{
  private RepParallele rparallele = null;

  public FenetreParallele(String nom, DonneesFichier data, Neurone neu, JDesktopPane espaceTravail)
  { super(nom, espaceTravail);
    rparallele = new RepParallele(data, neu);
    getContentPane().add(rparallele);
  }

  /** Retourne le repère graphique associé à la fenêtre */
  public RepGraphique getRepGraphique() { return rparallele; }
}
