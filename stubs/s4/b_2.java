// Stand-in for a library marker interface (name kept as the code uses it); it declares no members.
package s4;

public interface b_2 {
}
