package crypto;

public class AlgorithmMode {
}
