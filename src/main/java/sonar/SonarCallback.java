package sonar;

public class SonarCallback {
}
