package cn.com.solvovex.moac.im.enity;

/**
 * What a comment being written answers: the moment (and its position in the list) and, for a
 * reply, the comment replied to.
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    public int momentPosition = -1;
    public Moment moment;
    public Moment.Comment comment;
    public Type commentType;

    @Override
    public String toString() {
        return "CommentConfig{" +
                "momentPosition=" + momentPosition +
                ", commentType=" + commentType +
                '}';
    }
}
