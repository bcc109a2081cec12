package q2;

import androidx.viewbinding.ViewBinding;

/**
 * The name the first-commit binding classes in app.databinding give androidx.viewbinding.ViewBinding
 * ("implements a_2"). It only extends it, so that those classes keep their lines.
 */
public interface a_2 extends ViewBinding {
}
