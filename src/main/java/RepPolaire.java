import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * Polar view of one neuron: one axis per variable, spread evenly around the centre, each carrying
 * the neuron's interval scaled against the widest interval of that variable; dashed lines join the
 * min points and the max points into two closed rings.
 */
class RepPolaire extends RepGraphique {

	private Neurone neurone = null;
	private Vector intervallesMaxVar;
	private int nbVariables;

	public RepPolaire (DonneesFichier donnees, Neurone neurone) {
		this.neurone = neurone;
		nbVariables = neurone.getNbVariables();
		intervallesMaxVar = donnees.getIntervallesMaxVar();
	}

	public void dessiner (Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;

		// Effacer le cadre et le fond
		g.setColor(couleurFond);
		g.fillRect(0,0,getWidth(),getHeight());

		// Calculer la taille du cadre dans lequel est dessinée la représentation
		int largCadre = getWidth();
		int hautCadre = getHeight();

		// Créer les points qui seront utilisés dans la représentation polaire
		Point2D.Double centre = new Point2D.Double ( largCadre/2 , hautCadre/2 );
		// Every axis is built pointing straight up and then turned by rotation; its end sits a
		// twelfth of the height from the top.
		Point2D.Double filDeVar = new Point2D.Double ( largCadre/2 , hautCadre/12 );
		// The Max tick is at an eighth of the height and the Min tick at 40%; with a height of 480
		// these are y 60 and y 192, 180 and 48 pixels from the centre, so larger values lie
		// farther out.
		double coordYH = filDeVar.y*1.50;
		double coordYB = centre.y*0.80;
		Point2D.Double tickBG = new Point2D.Double ( centre.x*0.995 , coordYB );
		Point2D.Double tickBD = new Point2D.Double ( centre.x*1.005 , coordYB );
		Point2D.Double tickHG = new Point2D.Double ( filDeVar.x*0.995 , coordYH );
		Point2D.Double tickHD = new Point2D.Double ( filDeVar.x*1.005 , coordYH );

		// Donner des caractéristiques d'affichage au texte
		String fontName = g.getFont().getName();
		int fontSize = largCadre/70;
		g.setFont(new Font(fontName,Font.BOLD,fontSize));
		Point2D.Double texteVar = new Point2D.Double ( filDeVar.x*1.10-2*fontSize , filDeVar.y*1.10-2*fontSize );

		// Préparer la définition des caratéristiques d'affichage du trait utilise pour le tracé du segment de droite
		// suivant la direction de chaque variable
		BasicStroke stroke1 = new BasicStroke (1.0f);

		// Préparer aussi la définition des caratéristiques d'affichage du trait utilise pour le tracé du segment
		// de droite suivant la direction de chaque variable, mais cette fois ci pour les marques des valeurs
		BasicStroke stroke2 = new BasicStroke (2.0f);

		// Préparer la définition des caratéristiques d'affichage du trait utilise pour le tracé des segments de
		// liaison entre les variables
		float dash1[] = {6.0f,10.0f};
		BasicStroke stroke3 = new BasicStroke (1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.0f, dash1, 2.0f);
		Point2D.Double premiereBG = null;
		Point2D.Double premiereBD = null;
		Point2D.Double precedenteBG = null;
		Point2D.Double precedenteBD = null;

		// Dessiner les axes pour toutes les variables
		for(int i=0;i<nbVariables;i++) {

			// Calculer l'angle de l'axe de la variable en cours
			double ecartAngulaire = (double) (i*360)/nbVariables;

			// Récupérer l'intervalle de la variable en cours dans le neurone en cours
			Intervalle intervalleVarNeurone = neurone.getIntervalle(i);

			// Récupérer l'intervalle maximum de la variable en cours de toutes les intervalles des neurones
			Intervalle intervalleMaxVariable = (Intervalle) intervallesMaxVar.get(i);

			// Calculer son étendue (une variable constante sur la carte garde une étendue de 1)
			double etendue = intervalleMaxVariable.max-intervalleMaxVariable.min;
			// With 1 in place of a zero range, a constant variable spans the whole scale, since
			// both ratios below are 0.
			if (etendue == 0) etendue = 1;

			// Calculer les coordonnées du filDeVar de l'axe de la variable en cours
			Point2D.Double pointVar = rotation (ecartAngulaire,centre,filDeVar);

			// Créer les segments de droite qui seront utilisés pour tracer les axes du repère et les marques des valeurs
			Line2D.Double axeVar = new Line2D.Double (centre.x,centre.y,pointVar.x,pointVar.y);

			// Tracer cet axe
			g.setColor(couleurTrait);
			g.setStroke(stroke1);
			g.draw(axeVar);

			// Donner un numéro à l'axe de la variable en cours
			g.drawString(""+(i+1),(float) (rotation (ecartAngulaire,centre,texteVar).x),(float)(rotation (ecartAngulaire,centre,texteVar).y));

			// Calculer les coordonnées des 4 points qui définissent les marques des valeurs minimum et maximum
			Point2D.Double tickToBG = rotation (ecartAngulaire,centre,tickBG);
			Point2D.Double tickToBD = rotation (ecartAngulaire,centre,tickBD);
			Point2D.Double tickToHG = rotation (ecartAngulaire,centre,tickHG);
			Point2D.Double tickToHD = rotation (ecartAngulaire,centre,tickHD);

			// Créer les segments de droite qui formeront les marques des valeurs minimum et maximum
			Line2D.Double tickB = new Line2D.Double (tickToBG.x,tickToBG.y,tickToBD.x,tickToBD.y);
			Line2D.Double tickH = new Line2D.Double (tickToHG.x,tickToHG.y,tickToHD.x,tickToHD.y);

			// Dessiner les deux segments de droite qui définissent les marques des valeurs minimum et maximum
			g.setStroke(stroke2);
			g.draw(tickB);
			g.draw(tickH);

			// Calculer la position du point minimum pour la variable courante
			Point2D.Double filDeVarMin;
			// The global min lands on the Min tick and the global max on the Max tick. With a
			// height of 480, a global range of 0..10 and an interval of 2..5, the points fall at y
			// 165.6 and y 126 before rotation.
			filDeVarMin = new Point2D.Double (centre.x,coordYB-(coordYB-coordYH)*((intervalleVarNeurone.min-intervalleMaxVariable.min)/etendue));

			// Calculer la position du point maximum pour la variable courante
			Point2D.Double filDeVarMax;
			filDeVarMax = new Point2D.Double (centre.x,coordYH+(coordYB-coordYH)*((intervalleMaxVariable.max-intervalleVarNeurone.max)/etendue));

			// Placer les deux points de référence la variable courante
			Point2D.Double tickToVarMin = rotation (ecartAngulaire,centre,filDeVarMin);
			Point2D.Double tickToVarMax = rotation (ecartAngulaire,centre,filDeVarMax);

			// Tracer les deux points de référence la variable courante
			Line2D.Double pointsVariableV = new Line2D.Double (tickToVarMin.x,tickToVarMin.y,tickToVarMax.x,tickToVarMax.y);
			g.draw(pointsVariableV);

			// Dessiner les segments de droite qui sous-tendent la représentation polaire (relient les deux points de chaque variable)
			Line2D.Double pointEtendusMin = null;
			Line2D.Double pointEtendusMax = null;
			// The first axis has no predecessor; its points are kept to close the rings at the
			// last axis. With one variable no joining lines are drawn; with two, the closing
			// segments retrace the first ones.
			if (i != 0) {
				pointEtendusMin = new Line2D.Double (precedenteBG.x,precedenteBG.y,tickToVarMin.x,tickToVarMin.y);
				pointEtendusMax = new Line2D.Double (precedenteBD.x,precedenteBD.y,tickToVarMax.x,tickToVarMax.y);

				// Dessiner les lignes rejoignant les points minimum des variables et les lignes rejoignant les points maximum, en pointillé
				g.setStroke(stroke3);
				g.draw(pointEtendusMin);
				g.draw(pointEtendusMax);

				// Fermer la boucle
				if (i == (nbVariables-1)) {
					pointEtendusMin = new Line2D.Double (tickToVarMin.x,tickToVarMin.y,premiereBG.x,premiereBG.y);
					pointEtendusMax = new Line2D.Double (tickToVarMax.x,tickToVarMax.y,premiereBD.x,premiereBD.y);

					g.draw(pointEtendusMin);
					g.draw(pointEtendusMax);
				}
			} else {
				premiereBG = tickToVarMin;
				premiereBD = tickToVarMax;
			}

			// Mettre à jour precedenteBG et precedenteBD
			precedenteBG = tickToVarMin;
			precedenteBD = tickToVarMax;
		}
	}

	/**
	 * Turns pointVar about centre by angle degrees, clockwise on screen since y grows downward.
	 * The current angle is measured from straight up: acos gives 0 to pi, and the sign of the x
	 * offset tells left from right. A point equal to centre gives a zero length and NaN
	 * coordinates.
	 */
	public Point2D.Double rotation (double angle,Point2D.Double centre,Point2D.Double pointVar) {
		double longueur = Math.sqrt((centre.x-pointVar.x)*(centre.x-pointVar.x)+(centre.y-pointVar.y)*(centre.y-pointVar.y));
		double angleRef = Math.acos((centre.y-pointVar.y)/longueur);
		if ((pointVar.x-centre.x)<0) angleRef = -1.0*angleRef;
		double angleEff;
		angleEff = Math.toRadians(angle)+angleRef;
		double Xfinal = Math.sin(angleEff)*longueur+centre.x;
		double Yfinal = centre.y-Math.cos(angleEff)*longueur;
		Point2D.Double point = new Point2D.Double (Xfinal,Yfinal);
		return point;
	}

}
