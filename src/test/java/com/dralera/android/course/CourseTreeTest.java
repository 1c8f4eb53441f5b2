/*
 * Tests CourseTree as filled by CourseTreeBuilder, which takes nodes in depth-first order, each
 * with a level, and derives parents from that order. The fixture is rebuilt for every test with
 * all nodes closed, so only the two roots show. The tests open and close single nodes, whole paths
 * and whole subtrees and check getNodes and getCount. The last test round-trips the tree through
 * Java serialization.
 */
package com.dralera.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

/** The knowledge tree's engine: levels, what shows, opening and closing, saving. */
@RunWith(RobolectricTestRunner.class)
public class CourseTreeTest {
	private CourseTree<String> tree;

	/** a (a1 (a11, a12), a2), b */
	@Before
	public void build() {
		// A fresh tree per test, so nodes opened in one test never carry into another.
		tree = new CourseTree<String>();
		CourseTreeBuilder<String> builder = new CourseTreeBuilder<String>(tree);
		// Each node may be at most one level deeper than the one before it: a11 and a12 at 2 fall
		// under a1, and a2 back at 1 attaches to a.
		builder.addNode("a", 0);
		builder.addNode("a1", 1);
		builder.addNode("a11", 2);
		builder.addNode("a12", 2);
		builder.addNode("a2", 1);
		builder.addNode("b", 0);
	}

	@Test
	public void nodesGetTheirLevelsAndParentsFromTheDepthFirstOrder() {
		assertEquals(2, tree.getState("a12").getLevel());
		assertEquals("a1", tree.getParent("a12"));
		assertEquals("a", tree.getParent("a2"));
		assertNull(tree.getParent("b"));
		assertTrue(tree.getState("a1").isExpandable());
		assertFalse(tree.getNodeState("a2").hasChildren());
	}

	@Test(expected = IllegalArgumentException.class)
	public void aNodeCannotSkipALevel() {
		// This builder has no earlier node, so a node at level 1 would skip level 0, and addNode
		// throws.
		new CourseTreeBuilder<String>(tree).addNode("c", 1);
	}

	@Test
	public void onlyChildrenOfOpenNodesShowAndAClosedNodeKeepsTheirState() {
		assertEquals(Arrays.asList("a", "b"), tree.getNodes());
		tree.expand("a");
		tree.expand("a1");
		assertEquals(Arrays.asList("a", "a1", "a11", "a12", "a2", "b"), tree.getNodes());
		tree.collapse("a");
		// Closing a hides its four descendants (6 − 4 = 2); reopening shows all six again because
		// a1 stayed open.
		assertEquals(2, tree.getCount());
		tree.expand("a");
		assertEquals(6, tree.getCount());
	}

	@Test
	public void expandChildrenOpensThePathAndCollapseChildrenClosesTheSubtree() {
		// All six show, so expandChildren also opened the ancestor a, not only a1.
		tree.expandChildren("a1");
		assertEquals(6, tree.getCount());
		tree.collapseChildren("a");
		assertEquals(2, tree.getCount());
		// Reopening a alone shows a1 closed, so collapseChildren closed the whole subtree, not
		// just a.
		tree.expand("a");
		assertFalse(tree.getState("a1").isExpanded());
		// null stands for the root, so every top-level node is closed.
		tree.collapseChildren(null);
		assertFalse(tree.getState("a").isExpanded());
	}

	@Test
	public void theSavedTreeKeepsItsOpenNodes() throws Exception {
		tree.expandChildren("a1");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// writeObject throws unless CourseTree and everything it holds are Serializable.
		new ObjectOutputStream(bytes).writeObject(tree);
		@SuppressWarnings("unchecked")
		CourseTree<String> copy = (CourseTree<String>) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// Only the children of open nodes are listed, so equal lists show the open states
		// survived.
		assertEquals(tree.getNodes(), copy.getNodes());
	}
}
