import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * Parallel-coordinates view of one neuron: each variable gets a vertical bar from its interval min
 * to max, scaled against that variable's widest interval over all neurons, with a dashed line
 * joining the bar midpoints.
 */
class RepParallele extends RepGraphique {

	private Neurone neurone = null;
	private Vector intervallesMaxVar;
	private int nbVariables;

	public RepParallele (DonneesFichier donnees, Neurone neurone) {
		this.neurone = neurone;
		this.nbVariables = neurone.getNbVariables();
		// Indexed by variable; must hold at least nbVariables intervals.
		intervallesMaxVar = donnees.getIntervallesMaxVar();
	}

	public void dessiner (Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;

		// Effacer le cadre et le fond
		g.setColor(couleurFond);
		g.fillRect(0,0,getWidth(),getHeight());

		// Définir la couleur utilisée pour dessiner les axes
		g.setColor(couleurTrait);

		// Calculer la taille du cadre dans lequel est dessinée la représentation
		int largCadre = getWidth();
		int hautCadre = getHeight();

		// Créer les points qui seront utilisés pour tracer les axes du repère //
		Point2D.Double origineX = new Point2D.Double ( largCadre*0.06 , hautCadre*0.90 );
		Point2D.Double filDeX = new Point2D.Double ( largCadre*0.95 , hautCadre*0.90 );
		Point2D.Double origineY = new Point2D.Double ( largCadre*0.06 , hautCadre*0.07 );
		Point2D.Double filDeY = new Point2D.Double ( largCadre*0.06 , hautCadre*0.90 );

		// Définir les carctéristiques du trait utilisé pour tracer les axes
		BasicStroke stroke1 = new BasicStroke (2.0f);

		// Créer les segments de droite qui seront utilisés pour tracer les axes du repère
		Line2D.Double axeDesXP = new Line2D.Double (origineX.x,origineX.y,filDeX.x,filDeX.y);
		Line2D.Double axeDesXH = new Line2D.Double (origineY.x,origineY.y,filDeY.x,filDeY.y);

		// Créer les segments de droite qui seront utilisés pour tracer les flèches aux extrémités des axes du repère
		Line2D.Double flecheDesXP0 = new Line2D.Double (filDeX.x*0.98,filDeX.y*0.99,filDeX.x,filDeX.y);
		Line2D.Double flecheDesXP1 = new Line2D.Double (filDeX.x*0.98,filDeX.y*1.01,filDeX.x,filDeX.y);
		Line2D.Double flecheDesXH0 = new Line2D.Double (origineY.x,origineY.y,origineY.x*0.92,origineY.y*1.40);
		Line2D.Double flecheDesXH1 = new Line2D.Double (origineY.x,origineY.y,origineY.x*1.08,origineY.y*1.40);

		// Calculer les coordonnées des marques des valeurs maximum et minimum
		double coordYmax = origineY.y*2.5;
		double coordYmin = filDeY.y*0.9;

		// Créer les segments de droite qui seront utilisés pour tracer les marques des valeurs maximum et minimum
		Line2D.Double markMax = new Line2D.Double (origineY.x*0.89,coordYmax,origineY.x*1.11,coordYmax);
		Line2D.Double markMin = new Line2D.Double (filDeY.x*0.89,coordYmin,filDeY.x*1.11,coordYmin);

		// Tracer les axes du repère
		g.setStroke(stroke1);
		g.draw(axeDesXP);
		g.draw(axeDesXH);
		g.draw(flecheDesXP0);
		g.draw(flecheDesXP1);
		g.draw(flecheDesXH0);
		g.draw(flecheDesXH1);
		g.draw(markMax);
		g.draw(markMin);

		// Définir les caractéristiques du trait utilisé pour tracer les axes pointillés
		float dash1[] = {10.0f,15.0f};
		BasicStroke stroke2 = new BasicStroke (1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.0f, dash1, 2.0f);

		// Calculer la position des trois axes horizontaux pointillés
		double ajoutY4 = (coordYmin-coordYmax)/4;
		double axe4Haut;
		axe4Haut = coordYmax + ajoutY4;

		double ajout3Y4 = 3*(coordYmin-coordYmax)/4;
		double axe4Bas;
		axe4Bas = coordYmax + ajout3Y4;

		double ajoutY2 = (coordYmin-coordYmax)/2;
		double axe2Milieu;
		axe2Milieu = coordYmax + ajoutY2;

		// Créer les segments de droite qui seront utilisés pour tracer les axes pointillés
		Line2D.Double axe4H = new Line2D.Double (origineX.x,axe4Haut,filDeX.x,axe4Haut);
		Line2D.Double axe4B = new Line2D.Double (origineX.x,axe4Bas,filDeX.x,axe4Bas);
		Line2D.Double axe2M = new Line2D.Double (origineX.x,axe2Milieu,filDeX.x,axe2Milieu);

		// Tracer les trois axes pointillés du repère
		g.setStroke(stroke2);
		g.draw(axe4H);
		g.draw(axe4B);

		float dash2[] = {6.0f,10.0f};
		BasicStroke stroke3 = new BasicStroke (1.25f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.0f, dash2, 2.0f);

		g.setStroke(stroke3);
		g.draw(axe2M);

		// Donner les valeurs des marques des valeurs maximum et minimum
		String fontName = g.getFont().getName();
		int fontSize = largCadre/60;
		g.setFont(new Font(fontName,Font.BOLD,fontSize));
		g.drawString("Max",(float) (origineY.x*0.2),(float) coordYmax);
		g.drawString("Min",(float) (filDeY.x*0.2),(float) coordYmin);

		// Légender l'axe X
		g.drawString("Variables",(float) (filDeX.x*0.95),(float) (filDeX.y*1.10));

		// Calculer les coordonnées des marques des variables sur l'axe X
		double pas = (filDeX.x-origineX.x)/(nbVariables+1);
		BasicStroke stroke4 = new BasicStroke (2.0f);
		int i,hauteurChiffre;
		hauteurChiffre = largCadre/80;
		fontSize = largCadre/80;
		g.setFont(new Font(fontName, Font.PLAIN, fontSize));
		// The first joining segment starts on the vertical axis, at the middle line.
		double ordPrec = coordYmax + (coordYmin-coordYmax)/2;
		for(i=1;i<=nbVariables;i++) {

			// Tracer une marque sur l'axe X
			Line2D.Double varMark = new Line2D.Double (i*pas+origineX.x,origineX.y*0.99,i*pas+origineX.x,origineX.y*1.01);
			g.setStroke(stroke4);
			g.draw(varMark);

			// Récupérer l'intervalle de la variable en cours dans le neurone en cours
			Intervalle intervalle = neurone.getIntervalle(i-1);

			// Récupérer l'intervalle maximum de la variable en cours de toutes les intervalles des neurones
			Intervalle intervalleMaxVariable = (Intervalle) intervallesMaxVar.get(i-1);

			// Calculer son étendue (une variable constante sur la carte garde une étendue de 1)
			double etendue = intervalleMaxVariable.max-intervalleMaxVariable.min;
			// With 1 in place of a zero range, a constant variable's bar spans the whole scale,
			// since both ratios below are 0.
			if (etendue == 0) etendue = 1;

			// Calculer la position des deux points pour la variable courante
			Point2D.Double point1;
			// Linear map: the global min lands on Min and the global max on Max. With a global
			// range of 0..10, an interval of 2..5 and a height of 400, the bar runs from y 273.2
			// up to y 197.
			point1 = new Point2D.Double (origineX.x,coordYmin-(coordYmin-coordYmax)*((intervalle.min-intervalleMaxVariable.min)/etendue));
			Point2D.Double point2;
			point2 = new Point2D.Double (origineX.x,coordYmax+(coordYmin-coordYmax)*((intervalleMaxVariable.max-intervalle.max)/etendue));

			// Créer les segments de droite de la représentation parallèle
			Line2D.Double varLigne = new Line2D.Double (i*pas+point1.x,point1.y,i*pas+point2.x,point2.y);
			// point2.x is origineX.x, so the caps reach 4% of the axis offset on each side of the
			// mark.
			Line2D.Double varHautLigne = new Line2D.Double (i*pas+0.96*point2.x,point2.y,i*pas+1.04*point2.x,point2.y);
			Line2D.Double varBasLigne = new Line2D.Double (i*pas+0.96*point1.x,point1.y,i*pas+1.04*point1.x,point1.y);
			Line2D.Double relationLigne = new Line2D.Double ((i-1)*pas+point1.x,ordPrec,i*pas+point1.x,point2.y+(point1.y-point2.y)/2);
			// Midpoint of this bar, where the next joining segment starts.
			ordPrec = point2.y+(point1.y-point2.y)/2;

			// Dessiner les deux points de la représentation parallèle de la variable en cours
			g.draw(varLigne);
			g.draw(varHautLigne);
			g.draw(varBasLigne);
			g.setStroke(stroke3);
			g.draw(relationLigne);
			g.setStroke(stroke4);

			// Donner un numéro aux marques de la représentation parallèle
			g.drawString(""+i,(float) (i*pas+origineX.x-hauteurChiffre/2),(float) (origineX.y*1.05));
		}
	}

}
