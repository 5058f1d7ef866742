import javax.swing.JDesktopPane;

/** Fenêtre d'affichage d'un diagramme-radar d'un neurone.
  * Cette classe crée un objet de fenêtre d'affichage d'un repère graphique en
  * coordonnées polaires.
  */
class FenetrePolaire extends Fenetre
{
  private RepPolaire rpolaire = null;

  public FenetrePolaire(String nom, DonneesFichier data, Neurone neu, JDesktopPane espaceTravail)
  { super(nom, espaceTravail);
    rpolaire = new RepPolaire(data, neu);
    getContentPane().add(rpolaire);
  }

  /** Retourne le repère graphique associé à la fenêtre */
  public RepGraphique getRepGraphique() { return rpolaire; }
}
