package picture;

public class PictureService {
}
