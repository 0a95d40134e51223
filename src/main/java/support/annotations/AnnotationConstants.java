/*
 * Groups empty nested annotation types, one for each constant category such as int, string, color,
 * layout or permission, under a deprecated holder class. None of them declares members, a
 * retention or a target. They therefore carry no values and default to class-file retention, which
 * is not visible through reflection at runtime.
 */
package support.annotations;

/**
 * Annotation constants
 *
 */
@Deprecated
public final class AnnotationConstants {
    /**
     * The public constructor throws AssertionError, so any attempt to create an instance fails;
     * the nested annotations are used by name and never need one.
     */
    public AnnotationConstants() {
        throw new AssertionError("JdkConstants should not be instantiated");
    }
    
    /// IntConstant
    
    public @interface IntConstant {
        
    }
    
    /// LongConstant
    
    public @interface LongConstant {
        
    }
    
    /// FloatConstant
    
    public @interface FloatConstant {
        
    }
    
    /// DoubleConstant
    
    public @interface DoubleConstant {
        
    }
    
    /// PatternConstant
    
    public @interface PatternConstant {
        
    }
    
    /// StringConstant
    
    public @interface StringConstant {
        
    }
    
    /// BooleanConstant
    
    public @interface BooleanConstant {
        
    }
    
    /// ColorConstant
    
    public @interface ColorConstant {
        
    }
    
    /// DimensionConstant
    
    public @interface DimensionConstant {
        
    }
    
    // PermissionConstant
    
    public @interface PermissionConstant {
        
    }
    
    /// LayoutConstant
    
    public @interface LayoutConstant {
        
    }
    
    /// MenuConstant
    
    public @interface MenuConstant {
        
    }
    
    /// AnimatorConstant
    
    public @interface AnimatorConstant {
        
    }
    
    /// StyleableConstant
    
    public @interface StyleableConstant {
        
    }
    
    /// DrawableConstant
    
    public @interface DrawableConstant {
        
    }
    
    /// IdConstant
    
    public @interface IdConstant {
        
    }
    
    /// ScopeConstant
    
    public @interface ScopeConstant {
        
    }
    
}
