import java.util.Vector;

/** Cette classe est la classe de base pour tous les chargeurs de fichier de données.
  */
interface DonneesFichier
{
  /** Retourne le nom du fichier */
  String getNomFichier();

  /** Retourne les neurones du fichier */
  Vector getNeurones();

  /** Retourne un vecteur contenant les intervalles min et max de chaque variable */
  Vector getIntervallesMaxVar();

  /** Retourne la valeur maximale des volumes */
  double getVolumeMax();

  /** Retourne le nombre max d'individus dans un neurone */
  int getNbIndivMax();

  /** Retourne le nombre de lignes de la grille de neurones */
  int getNbLignes();

  /** Retourne le nombre de colonnes de la grille de neurones */
  int getNbColonnes();
}
