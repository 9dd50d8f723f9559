/*
 * A form node in the page tree. It holds its controls in insertion order, runs reset and submit
 * after their script events, and exposes action, method, elements, length, reset and submit to
 * scripts. Submitting builds a URL query from each enabled control that has both a name and a
 * value, and navigates to action plus that query. Children added through this node get it as their
 * form.
 */
package unnamed;

import com.rennedor.util.NetworkClient;
import java.util.Enumeration;
import java.util.Vector;

public final class FormElement extends ContainerElement {
    private String action;
    private String method;
    /**
     * Controls registered through addControl, in registration order; submit and reset walk this
     * list, not the child nodes.
     */
    private Vector elements;

    /**
     * With a null source the method is "get" and action stays null; a copy shares action and
     * method but starts with an empty control list.
     */
    private FormElement(FormElement source) {
        super(source);
        method = "get";
        elements = new Vector();
        if (source != null) {
            action = source.action;
            method = source.method;
        }

    }

    /**
     * A deep copy also copies the children; the copy's control list stays empty either way.
     */
    public final HtmlElement copy(boolean deep) {
        ContainerElement node = new FormElement(this);
        if (deep) {
            node.copyChildren(this);
        }
        return node;
    }

    /**
     * If dispatching onreset returns false, nothing is reset.
     */
    public final void reset() {
        if (!dispatchEvent(new DomEvent("onreset", this))) {
            return;
        }
        Enumeration elems = elements.elements();
        while (elems.hasMoreElements()) {
            FormControl control = null;
            // Null entries in the list are skipped.
            if ((control = (FormControl) elems.nextElement()) != null) {
                control.resetValue();
            }
        }
    }

    /**
     * Does nothing if onsubmit dispatch returns false, or if action is null or empty. The method
     * property plays no part here, because the query always goes after a "?".
     */
    public final void submit() {
        if (!dispatchEvent(new DomEvent("onsubmit", this))) {
            return;
        }
        // Worked example: controls q="x" and n="1" with action "find" navigate to "find?q=x&n=1",
        // with each name and value passed through NetworkClient.encode.
        if (action != null && action.length() > 0) {
            int count = 0;
            StringBuffer buffer = new StringBuffer();
            Enumeration elems = elements.elements();
            while (elems.hasMoreElements()) {
                FormControl control = null;
                // Disabled controls, and controls whose name or value is null, add nothing to the
                // query.
                if ((control = (FormControl) elems.nextElement()) != null && !control.isDisabled()) {
                    String name = control.getName();
                    String value = control.getValueString();
                    if (name != null && value != null) {
                        // count counts only pairs written so far, so '&' goes before each pair
                        // except the first.
                        if (count > 0) {
                            buffer.append('&');
                        }

                        count++;
                        buffer.append(NetworkClient.encode(name));
                        buffer.append('=');
                        buffer.append(NetworkClient.encode(value));
                    }
                }
            }

            // With no qualifying controls the target is the action followed by a bare "?".
            Display2.navigate((new StringBuffer()).append(action).append("?").append(buffer.toString()).toString());
        }
    }

    /**
     * Every property returns null while the node has no page. length is the number of registered
     * controls, not the number of child nodes.
     */
    public final ScriptValue getProperty(String name) {
        Page page = null;
        if ((page = getPage()) == null) {
            return null;
        }
        if (name.equals("elements")) {
            return ElementCollection.wrap(page, elements);
        }
        if (name.equals("action")) {
            return new ScriptValue(page, action);
        }
        if (name.equals("length")) {
            return new ScriptValue(page, elements.size());
        }
        if (name.equals("method")) {
            return new ScriptValue(page, method);
        }
        // reset and submit are returned as function values bound to this form and the name;
        // calling one comes back through callMethod.
        if (name.equals("reset") || name.equals("submit")) {
            return new ScriptValue(page, new MethodFunction(page, this, name));
        } else {
            return super.getProperty(name);
        }
    }

    /**
     * Any assignment, including one handled by the superclass, ends with notifyChanged; with no
     * page nothing is stored.
     */
    public final void setProperty(String name, ScriptValue value) {
        Page page = null;
        if ((page = getPage()) == null) {
            return;
        }
        if (name.equals("action")) {
            action = value.toStringValue().getString();
        } else if (name.equals("method")) {
            method = value.toStringValue().getString();
        } else {
            super.setProperty(name, value);
        }
        // Runs only once a page is present.
        notifyChanged();
    }

    public final ScriptValue callMethod(String name, Vector args) {
        Page page = null;
        if ((page = getPage()) == null) {
            return null;
        }
        if (name.equals("reset")) {
            reset();
            return null;
        }
        if (name.equals("submit")) {
            submit();
            return null;
        } else {
            return super.callMethod(name, args);
        }
    }

    /**
     * Unchecks every other radio control in this form whose name equals the checked one's, so only
     * one of a group stays checked.
     */
    public final void updateRadioGroup(BaseControl checked) {
        for (int i = 0; i < elements.size(); i++) {
            FormControl element = (FormControl) elements.elementAt(i);
            BaseControl radioElement;
            if (element.getInputType() == "radio" && (radioElement = (BaseControl) element) != checked &&
                    radioElement.getName().equals(checked.getName())) {
                radioElement.setChecked(false);
            }
        }
    }

    /**
     * Both insertion paths link the new child to this form after the superclass has placed it.
     */
    public final void insertChild(HtmlElement element, int index) {
        super.insertChild(element, index);
        element.setForm(this);
    }

    public final void appendChild(HtmlElement element) {
        super.appendChild(element);
        element.setForm(this);
    }

    /**
     * Appends even if the control is already in the list.
     */
    public final void addControl(FormControl element) {
        elements.addElement(element);
    }
}
