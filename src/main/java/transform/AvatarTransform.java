package transform;

/** SHELL */
public class AvatarTransform {
}
