package app.example;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import app.graph.Edge;
import app.graph.Graph2;
import app.table.CheckedView;
import app.table.Config;
import app.table.Editor;
import app.table.GraphController;
import app.table.OrthogonalEdgeEditMode;

/**
 * Opens a window with three nodes and two orthogonal edges; drag a segment of an edge to move it.
 */
public class Example {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                GraphController graph = new GraphController();
                Graph2 a = graph.createNode(new Config(40, 40, 60, 40));
                Graph2 b = graph.createNode(new Config(240, 160, 60, 40));
                Graph2 c = graph.createNode(new Config(40, 280, 60, 40));
                Edge ab = graph.createEdge(a, b);
                ab.setOrthogonal(true);
                graph.pathOf(ab).addPoint(170, 60);
                graph.pathOf(ab).addPoint(170, 180);
                Edge bc = graph.createEdge(b, c);
                bc.setOrthogonal(true);
                graph.pathOf(bc).addPoint(270, 300);

                final Editor editor = new Editor(graph);
                final OrthogonalEdgeEditMode mode = new OrthogonalEdgeEditMode();
                mode.install(editor);
                CheckedView view = new CheckedView(editor);
                // The mode takes itself off the editor after every gesture; this listener runs
                // after the view's own, so it puts the mode back once the release is handled.
                view.addMouseListener(new MouseAdapter() {
                    public void mouseReleased(MouseEvent e) {
                        mode.install(editor);
                    }
                });

                JFrame frame = new JFrame("Graph editor example");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(view);
                frame.setSize(400, 400);
                frame.setVisible(true);
            }
        });
    }
}
