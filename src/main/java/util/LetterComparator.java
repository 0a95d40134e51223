package util;

import com.quarinex.im.model.LSMemberModel;

import java.util.Comparator;

public class LetterComparator implements Comparator<LSMemberModel> {
    @Override
    public int compare(LSMemberModel o1, LSMemberModel o2) {
        // Entries whose sort letter is "#" are placed after all others. The rest compare in plain
        // string order; under one letter its header (type 0) comes before the members (type 1).
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return o1.getType() - o2.getType();
        } else if ("#".equals(o2.getSortLetters())) {
            return -1;
        } else if ("#".equals(o1.getSortLetters())) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
