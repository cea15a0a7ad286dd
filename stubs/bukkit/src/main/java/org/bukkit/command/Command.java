// Stand-in for a plug-in's command from plugin.yml: its permission and usage apply.
package org.bukkit.command;

public class Command {
    private final String usage;
    private final String permission;
    private CommandExecutor executor;

    public Command(String usage, String permission) {
        this.usage = usage;
        this.permission = permission;
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void execute(CommandSender sender, String label, String[] args) {
        // The refusal text is this stub's own wording, not Bukkit's default no-permission message.
        if (permission != null && !sender.hasPermission(permission))
            sender.sendMessage("\u00a7cYou lack the permission " + permission + " for /" + label + ".");
        else if (!executor.onCommand(sender, this, label, args) && usage != null)
            sender.sendMessage(usage.replace("<command>", label));
    }
}
