package sonar;

public class SonarService {
}
