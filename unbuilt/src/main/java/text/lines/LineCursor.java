/*
 * Interface exposing a position, a string value, a list of lines, and a next LineMatch.
 */
package text.lines;

import java.util.List;

import ranges.Position;

public interface LineCursor {
	Position position();

	LineMatch next();

	String getValue();

	List<String> lines();
}
